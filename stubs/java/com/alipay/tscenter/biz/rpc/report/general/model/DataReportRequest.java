// Stand-in for the Alipay SDK's report model com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
// (the Alipay aar is not in the build; the repo's DataReporter/ReportUploadTask name this type).
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.io.Serializable;
import java.util.Map;

public class DataReportRequest implements Serializable {
    public String bizType, rpcVersion, os;
    public Map<String, String> bizData, deviceData;
}

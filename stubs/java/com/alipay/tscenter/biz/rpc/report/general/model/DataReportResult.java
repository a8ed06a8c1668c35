// Stand-in for the Alipay SDK's report model com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
// (the Alipay aar is not in the build; the repo's DataReporter/ReportUploadTask name this type).
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.io.Serializable;
import java.util.Map;

public class DataReportResult implements Serializable {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}

/*
 * Declares a string check that may throw JSONException, and a report call that maps a request to a
 * result and may be interrupted.
 */
package com.umeng.core.pro;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReporter {
    boolean validate(String str) throws JSONException;

    DataReportResult report(DataReportRequest dataReportRequest) throws InterruptedException;
}

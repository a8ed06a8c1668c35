/*
 * Runnable that sends a data report request through the ReportService's RPC client and stores the
 * result in ReportService's shared result slot. If the call throws anything, a new failed result
 * is stored instead, with its resultCode carrying the formatted error.
 */
package com.umeng.core.pro;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportUploadTask implements Runnable {

    public final DataReportRequest request;
    public final ReportService reportService;

    public ReportUploadTask(ReportService reportService, DataReportRequest request) {
        this.reportService = reportService;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            ReportService.setResult(ReportService.getRpc(reportService).reportData(this.request));
        } catch (Throwable e) {
            ReportService.setResult(new DataReportResult());
            // Success is set to false explicitly, so readers of the shared slot see the failure.
            ReportService.getResult().success = false;
            ReportService.getResult().resultCode = "static data rpc upload error, " + ErrorFormatter.format(e);
            // message is built but never used
            new StringBuilder("rpc failed:").append(ErrorFormatter.format(e));
        }

    }

}

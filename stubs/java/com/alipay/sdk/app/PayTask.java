// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing: paying needs the Alipay app or its web
// pay page). Every payment answers unpaid: resultStatus "6001", the answer of a payment left without
// paying. Only a test's own call of answerNextWith may set another answer (e.g. "9000", paid) for the
// next payV2.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile String nextStatus;

    public PayTask(Activity activity) {
    }

    public static void answerNextWith(String resultStatus) {
        nextStatus = resultStatus;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}

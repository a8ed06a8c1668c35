// Stand-in for China Telecom one-key login's cn.com.chinatelecom.account.sdk.ResultListener: the JSON result.
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {
    void onResult(String json);
}

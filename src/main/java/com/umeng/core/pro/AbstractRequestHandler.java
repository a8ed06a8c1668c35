/*
 * Runs an HTTP request with retries and turns the reply into a result. getData skips the request
 * and returns null when data is null. Otherwise requestWithRetry sends the request to getUrl with
 * getParams, then passes the reply through responseToJson and parseResult. Subclasses supply these
 * four steps.
 */
package com.umeng.core.pro;

import android.content.Context;

import com.amap.api.maps.AMapException;

import java.util.Map;

import org.json.JSONObject;

/**
 * Http请求基类
 */
public abstract class AbstractRequestHandler<T, V>{
    public Context context;
    public T data;
    public int maxRetries = 3;

    public AbstractRequestHandler(Context context, T data) {
        init(context, data);
    }

    public final void init(Context context, T data) {
        this.context = context;
        this.data = data;
    }
    
    /**
     * With maxRetries 3, failures on tries 1 and 2 loop again. A third failure throws
     * AMapException if the latest response held an errorMessage, or else returns null. Success
     * sets lastTimes to maxRetries to end the loop. A maxRetries of zero or less makes no request
     * and returns null.
     */
    public V requestWithRetry() throws AMapException {
        int lastTimes = 0;
        V e = null;
        NetworkClient.NetworkResponse networkResponse = null;
        while (lastTimes < maxRetries) {
            try {
                networkResponse = NetworkClient.request(this.context, HitTester.getProxy(), getUrl(), getParams());
                JSONObject data = responseToJson(networkResponse);
                e = parseResult(data);
                lastTimes = maxRetries;
            } catch (Throwable e2) {
                ErrorLogger2.logException(e2, "AbstractProtocalHandler", "getDataMayThrow AMapException");
                e2.printStackTrace();
                lastTimes++;
                if (lastTimes < maxRetries) {
                    continue;
                } else if (networkResponse != null && networkResponse.errorMessage != null) {
                    throw new AMapException(networkResponse.errorMessage);
                } else {
                    e = null;
                }
            }
        }
        return e;
    }

    public V getData() throws AMapException {
        if (data != null) {
            return requestWithRetry();
        } 
        return null;
    }
    
    public abstract String getUrl();
    public abstract JSONObject responseToJson(NetworkClient.NetworkResponse networkResponse);
    public abstract Map<String, String> getParams();
    public abstract V parseResult(JSONObject result) throws AMapException;
}

/*
 * Shared HTTP helper, reached through the synchronized getInstance, that runs every request on the
 * calling thread. The public byte-array methods call requestWithRetry or requestWithFallback,
 * which call doRequest, and doRequest builds a fresh ConnectionManager for each attempt from the
 * request's timeouts and proxy. The map methods follow the same shape through requestHeaders. The
 * wrappers and the doRequest methods rethrow gc unchanged and turn any other Throwable into a gc.
 * NetMessageHandler dispatches listener callbacks by message code.
 */
package com.umeng.core.pro;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.mapcore.util.gc;

import java.net.Proxy;
import java.util.Map;

public class NetManager extends BaseNetManager{
    public static NetManager instance;
    /**
     * Null unless a constructor or getInstance call asked for it with useHttpClient true.
     */
    public ImageCache2 client;

    public NetManager(boolean useHttpClient,int threadCount){
        try {
            if(useHttpClient){
                client = ImageCache2.create(threadCount);
            }
            // Handler's no-argument constructor needs a Looper on the current thread, so a thread
            // without one binds the handler to the main Looper instead.
            if(Looper.myLooper() == null){
                new NetMessageHandler(Looper.getMainLooper(), null);// 当前线程没有 Looper 时使用主线程的 Looper
            } else {
                new NetMessageHandler();
            }
        } catch (Throwable e) {
            // Errors are logged and swallowed, so a failure here does not abort construction.
            ErrorLogger2.logError(e, "NetManger", "NetManger1");
            e.printStackTrace();
        }
    }

    /**
     * The first call fixes the instance. Later calls only create the client when useHttpClient is
     * true and none exists, so a different threadCount has no effect once a client is present.
     */
    public static synchronized NetManager getInstance(boolean useHttpClient,int threadCount){
        try {
            if(instance==null){
                instance = new NetManager(useHttpClient,threadCount);
            }else{
                if(useHttpClient){
                    if(instance.client==null){
                        instance.client = ImageCache2.create(threadCount);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Seeds DeviceInfo2 with DefaultValueProvider's value when none is set; errors here
            // are ignored so the instance is still returned.
            if(DeviceInfo2.getCurrent() == null){
                DeviceInfo2.setCurrent(DefaultValueProvider.get());
            }
        } catch (Throwable t) {
        }
        return instance;
    }

    public static NetManager getDefault(){
        return getInstance(true, 5);
    }


    /**
     * @param useApacheClient 是否创建 client
     */
    public static NetManager getInstanceLite(boolean useApacheClient){
        return getInstance(useApacheClient, 5);
    }

    /**
     * 网络请求方法
     * @param baseRequest BaseRequest, 用以包含所有信息
     * @throws gc
     */
    public byte[] requestSyncBytes(BaseRequest2 baseRequest) throws gc {
        NetResponse result = null;
        try {
            // Uses the fallback path with the flag true, so a gc whose f() is true is not retried;
            // a null response yields null rather than an exception.
            result = requestWithFallback(baseRequest, true);
        } catch (gc e) {
            throw e;
        } catch (Throwable t) {
            throw new gc("未知的错误");
        }
        if(null != result){
            return result.data;
        } else {
            return null;
        }
    }

    public NetResponse doRequest(BaseRequest2 baseRequest, boolean https,
                            int retryCount) throws gc {
        try {
            // checkRequest runs before any ConnectionManager is built, so a rejected request fails
            // as gc without any connection attempt.
            checkRequest(baseRequest);

            Proxy sysProxy = null;
            if (baseRequest.proxy != null) {
                sysProxy = baseRequest.proxy;
            }

            // A new ConnectionManager is built for every attempt, so nothing carries over between
            // retries except what the request object holds.
            ConnectionManager connectionManager = new ConnectionManager(baseRequest.connectTimeout, baseRequest.readTimeout, sysProxy, https);

            return connectionManager.requestResponse(baseRequest.getURL(), baseRequest.getBody(),
                    baseRequest.isIPRequest(), baseRequest.getIPDNSName(), baseRequest.getRequestHead(), baseRequest.getParams(),baseRequest.isIgnoreGZip(), retryCount);
        } catch (gc e) {
            throw e;
        } catch (Throwable t) {
            t.printStackTrace();
            throw new gc("未知的错误");
        }
    }

    public NetResponse requestWithRetry(BaseRequest2 baseRequest,
                                   boolean useIPTransform) throws gc {
        // The retry budget comes from ConnectionManager with 2 as the default argument, and
        // canRetry below decides whether a second attempt is allowed.
        int retryCount = ConnectionManager.getRetryCount(2, baseRequest);

        NetResponse response = null;

        try {
            response = doRequest(baseRequest, useIPTransform, retryCount);
        } catch (gc e) {
            // A retryable failure is swallowed, so control falls through with response still null
            // and the retry below runs.
            if (ConnectionManager.canRetry(retryCount)) {
            } else {
                throw e;
            }
        }

        // A null or zero-length body also counts as failure. The single retry passes 3 as the
        // retry count and lets its gc propagate; when no retry is allowed, the empty response is
        // returned as is.
        if (response == null || (response.data == null || response.data.length <= 0)) {
            if (ConnectionManager.canRetry(retryCount)) {
                try {
                    return doRequest(baseRequest, useIPTransform, 3);
                } catch (gc e) {
                    throw e;
                }

            }
        }

        return response;
    }

    /**
     * 请求
     * @throws gc
     */
    public byte[] requestBytes(BaseRequest2 baseRequest)throws gc{
        NetResponse result = null;
        try {
            // Retry path with the flag true; every failure surfaces as gc.
            result = requestWithRetry(baseRequest, true);
        } catch (gc e) {
            throw e;
        } catch (Throwable t) {
            throw new gc("未知的错误");
        }
        if(null != result){
            return result.data;
        } else {
            return null;
        }
    }

    /**
     * 请求
     * @throws gc
     */
    public byte[] requestBytesNoFallback(BaseRequest2 baseRequest) throws gc{
        NetResponse result = null;
        try {
            // Fallback path with the flag false, the opposite setting from requestSyncBytes.
            result = requestWithFallback(baseRequest, false);
        } catch (gc e) {
            throw e;
        } catch (Throwable t) {
            throw new gc("未知的错误");
        }
        if(null != result){
            return result.data;
        } else {
            return null;
        }
    }

    /**
     * 与{@link #requestWithRetry(BaseRequest2, boolean)}类似
     * @return 返回map结果
     * @throws gc
     */
    public Map<String, String> requestSyncMap(BaseRequest2 baseRequest, boolean useIPTransform) throws gc {
        int retryCount = ConnectionManager.getRetryCount(2, baseRequest);
        Map<String, String> data = null;
        try {
            data = doRequestMap(baseRequest, useIPTransform, retryCount);
        } catch (gc e) {
            if (ConnectionManager.canRetry(retryCount)) {
            } else {
                throw e;
            }
        }

        // Only a null map triggers the retry; an empty map is returned as a normal result.
        if (data == null) {
            if (ConnectionManager.canRetry(retryCount)) {
                try {
                    return doRequestMap(baseRequest, useIPTransform, 3);
                } catch (gc e) {
                    throw e;
                }
            }
        }
        return data;
    }

    /**
     * 与{@link #doRequest(BaseRequest2, boolean, int)}类似
     * @return map形式的返回结果
     * @throws gc
     */
    public Map<String, String> doRequestMap(BaseRequest2 baseRequest, boolean https, int retryCount) throws gc {
        try {
            checkRequest(baseRequest);
            Proxy sysProxy = null;
            if (baseRequest.proxy != null) {
                sysProxy = baseRequest.proxy;
            }
            ConnectionManager connectionManager = new ConnectionManager(baseRequest.connectTimeout, baseRequest.readTimeout, sysProxy, https);
            // Returns requestHeaders' map instead of a body, with the same arguments that
            // doRequest passes.
            return connectionManager.requestHeaders(baseRequest.getURL(),
                    baseRequest.getBody(), baseRequest.isIPRequest(),
                    baseRequest.getIPDNSName(), baseRequest.getRequestHead(),
                    baseRequest.getParams(),baseRequest.isIgnoreGZip(),retryCount);
        } catch (gc e) {
            throw e;
        } catch (Throwable t) {
            t.printStackTrace();
            throw new gc("未知的错误");
        }
    }

    /**
     * 请求
     *
     * @throws gc
     */
    public byte[] requestBytesAsync(BaseRequest2 baseRequest) throws gc {
        NetResponse result = null;
        try {
            // Calls requestWithRetry directly, so this blocks the caller like the other wrappers;
            // it differs from requestBytes only by passing false.
            result = requestWithRetry(baseRequest, false);
        } catch (gc e) {
            throw e;
        } catch (Throwable t) {
            throw new gc("未知的错误");
        }
        if (null != result) {
            return result.data;
        } else {
            return null;
        }
    }

    /**
     * 与 requestWithRetry 的不同之处在于，异常的 f() 为 true 时直接抛出，不再重试
     * @throws gc
     */
    public NetResponse requestWithFallback(BaseRequest2 baseRequest, boolean useIPTransform) throws gc {
        int retryCount = ConnectionManager.getRetryCount(2, baseRequest);

        NetResponse response = null;

        try {
            response = doRequest(baseRequest, useIPTransform, retryCount);
        } catch (gc e) {
            if (e.f()) {
                throw e;
            } else if (ConnectionManager.canRetry(retryCount)) {
            } else {
                throw e;
            }
        }

        // From here on the steps match requestWithRetry, including the single retry with count 3.
        if (response == null || (response.data == null || response.data.length <= 0)) {
            if (ConnectionManager.canRetry(retryCount)) {
                try {
                    return doRequest(baseRequest, useIPTransform, 3);
                } catch (gc e) {
                    throw e;
                }

            }
        }
        return response;
    }

    /**
     * 网络请求方法
     * @param baseRequest BaseRequest, 用以包含所有信息
     * @throws gc
     */
    @Override
    public byte[] makeSyncPostRequest(BaseRequest2 baseRequest) throws gc {
        NetResponse result = null;
        try {
            // Delegates to the inherited executeRequest with false. Unlike the other wrappers,
            // unexpected errors are also reported through ErrorLogger2 before becoming gc.
            result = executeRequest(baseRequest, false);
        }catch(gc e){
            throw e;
        }catch(Throwable t){
            t.printStackTrace();
            ErrorLogger2.getInstance().reportError(t, "NetManager", "makeSyncPostRequest");
            throw new gc("未知的错误");
        }
        if(null != result){
            return result.data;
        }else{
            return null;
        }
    }

    public static class NetMessageHandler extends Handler {
        /**
         * The config argument is ignored, so this behaves exactly like NetMessageHandler(looper).
         */
        public NetMessageHandler(Looper looper, NetRequestConfig config) {
            this(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Code 0 calls the listener's onStart, and code 1 passes the message's result to
                // onResult; other codes are ignored. Listener exceptions are printed and swallowed
                // so the Looper thread keeps running.
                switch (msg.what) {
                    case 0:
                        ((RequestMessage) msg.obj).listener.onStart();
                        break;
                    case 1:
                        RequestMessage o = (RequestMessage) msg.obj;
                        o.listener.onResult(o.result);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public NetMessageHandler(Looper looper) {
            super(looper);
        }

        /**
         * Binds to the current thread's Looper, which is why the NetManager constructor uses it
         * only when such a Looper exists.
         */
        public NetMessageHandler() {}
    }
}

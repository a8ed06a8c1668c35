/*
 * Implements a remote network binder whose three entry points share one pipeline. Each
 * ParcelableRequest becomes a RequestConfig carrying retryCount, and startRequest runs it as a
 * ScheduledTask that reports to a listener through a RequestCallback. asyncSend returns a future
 * for the caller's own listener. getConnection wires the task into a StreamConnection that the
 * caller reads as data arrives. syncSend drains such a connection into one NetworkResponse. The
 * constructor initializes NetworkSetting with the context.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.bytes.ByteArrayPool;
import anet.channel.util.ALog;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;

import java.io.ByteArrayOutputStream;

public abstract class NetworkDelegate extends RemoteNetworkBinder.Stub {
    /**
     * Copied into every RequestConfig this delegate builds.
     */
    public int retryCount = 1;

    public NetworkDelegate(Context context) {
        NetworkSetting.init(context);
    }

    @Override // RemoteNetworkBinder
    public RequestFuture asyncSend(ParcelableRequest request, final NetworkListener listener) throws RemoteException {
        try {
            RequestConfig defaultRequest = new RequestConfig(request, this.retryCount, false);
            return startRequest(defaultRequest, listener);
        } catch (Exception e) {
            // The exception is logged with the request's seqNo and rethrown as a RemoteException
            // that carries only its message, because the binder method declares only
            // RemoteException.
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.seqNo, e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Wraps the listener in a RequestCallback, starts the task and returns the task's handle as a
     * FutureResponse.
     */
    public final RequestFuture startRequest(RequestConfig defaultRequest, final NetworkListener listener) throws RemoteException {
        RequestCallback callback = new RequestCallback(listener, defaultRequest);
        ScheduledTask task = new ScheduledTask(defaultRequest, callback);
        return new FutureResponse(task.start());
    }

    @Override // RemoteNetworkBinder
    public NetworkResponse syncSend(ParcelableRequest request) throws RemoteException {
        return buildResponse(request);
    }

    /**
     * Reads the body of a getConnection stream until end of stream, fully into memory, then fills
     * in status, headers and statistics. A negative status drops any body and skips the headers. A
     * RemoteException gives status -103 and appends its message to the description. Any other
     * exception gives -201.
     */
    public final NetworkResponse buildResponse(ParcelableRequest request) {
        NetworkResponse response = new NetworkResponse();
        try {
            StreamConnection newrequest = (StreamConnection) getConnection(request);
            ResponseInputStream bodyInputStream = newrequest.getInputStream();
            if (bodyInputStream != null) {
                // Presizes the output with the reported length, or with 1024 when the length is
                // zero or less.
                ByteArrayOutputStream baos = new ByteArrayOutputStream(bodyInputStream.length() > 0 ? bodyInputStream.length() : 1024);
                ByteArray buf = ByteArrayPool.getInstance().retrieve(2048);
                while (true) {
                    int readSize = bodyInputStream.read(buf.getBuffer());
                    if (readSize == -1) {
                        break;
                    }
                    baos.write(buf.getBuffer(), 0, readSize);
                }
                response.setBytedata(baos.toByteArray());
            }
            int statusCode = newrequest.getStatusCode();
            if (statusCode < 0) {
                response.setBytedata(null);
            } else {
                response.setConnHeadFields(newrequest.getConnHeadFields());
            }
            response.setStatusCode(statusCode);
            response.setStatisticData(newrequest.getStatisticData());
        } catch (RemoteException remoteException) {
            response.setStatusCode(-103);
            String info = remoteException.getMessage();
            if (!TextUtils.isEmpty(info)) {
                response.setDesc(StringUtils.concatString(response.getDesc(), "|", info));
            }
        } catch (Exception ignore) {
            response.setStatusCode(-201);
        }
        return response;
    }

    @Override // RemoteNetworkBinder
    public RemoteConnection getConnection(ParcelableRequest request) throws RemoteException {
        try {
            RequestConfig defaultRequest = new RequestConfig(request, this.retryCount, true);
            StreamConnection newRequest = new StreamConnection(defaultRequest);
            // The connection, wrapped as the listener, receives the task's events. It also stores
            // the future that startRequest returns.
            RequestFuture cancelable = startRequest(defaultRequest, new ListenerWrapper(newRequest, null, null));
            newRequest.setFuture(cancelable);
            return newRequest;
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.seqNo, e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }
}

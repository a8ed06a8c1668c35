/*
 * Runs one permission-bridge action for a BridgeSession in a separate thread. run registers a
 * BridgeClient under the thread's name with this thread as its callback, then binds to a service
 * in the app's own package. When the service connects, dispatchCallback picks the bridge method
 * from the session type and passes it the thread name. When BridgeClient calls onCallback, the
 * thread releases the client, tells the session's callback and unbinds. It then clears both
 * fields. run has to come before onCallback, because the client field is only set in run.
 */
package com.umeng.core.pro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceBindThread extends Thread implements BridgeClient.Callback {
    public BridgeSession session;
    public BridgeClient client;
    
    public ServiceBindThread(BridgeSession session) {
        this.session = session;
    }
    
    /**
     * 实现ServiceConnection
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        /**
         * 实现onServiceConnected
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Wraps the raw binder in the bridge interface. A RemoteException from the dispatched
            // call is only printed.
            IPermissionBridge bridge = IPermissionBridge.Stub.asInterface(iBinder);
            try {
                dispatchCallback(bridge);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * 实现onServiceDisconnected
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    
    public final void dispatchCallback(IPermissionBridge bridge) throws RemoteException {
        // Each case calls one bridge method with the thread name. A type outside 1 to 8 makes no
        // call, so a session with such a type gets no bridge action from this method.
        switch (session.getType()) {
            case 1:
                bridge.requestPermission(getName());
                break;
            case 2:
                // Type 2 is the only case that sends the session's permission list, copied into a
                // String array.
                String[] permissions = session.getPermissions().toArray(new String[0]);
                bridge.requestPermissions(getName(), permissions);
                break;
            case 3:
                bridge.openSettings(getName());
                break;
            case 4:
                bridge.finishActivity(getName());
                break;
            case 5:
                bridge.cancelRequest(getName());
                break;
            case 6:
                bridge.showRationale(getName());
                break;
            case 7:
                bridge.checkPermission(getName());
                break;
            case 8:
                bridge.startActivity(getName());
                break;
        }
    }
    
    @Override
    public void onCallback() {
        // Locking on this thread object keeps the release, notify, unbind and clear steps together
        // for any other code that locks on the same object. The session is used for the callback
        // and the context before it is set to null.
        synchronized (ServiceBindThread.this) {
            client.release();
            session.getCallback().onCallback();
            session.getHost().getContext().unbindService(serviceConnection);
            client = null;
            session = null;
        }
    }
    
    @Override
    public void run() {
        Context context = session.getHost().getContext();
        
        client = new BridgeClient(context, this);
        // This registration uses the same name, getName(), that dispatchCallback passes to every
        // bridge method.
        client.register(getName());
        
        Intent intent = new Intent();
        // setPackage limits the bind to a service in this app's own package, and the action comes
        // from ActionResolver for this context. BIND_AUTO_CREATE creates the service if it is not
        // already running.
        intent.setAction(ActionResolver.getServiceAction(context, null));
        intent.setPackage(context.getPackageName());
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}

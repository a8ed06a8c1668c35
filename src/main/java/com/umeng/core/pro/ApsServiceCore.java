/*
 * Adapts a bound service's lifecycle to a shared ServiceState. Construction builds the state from
 * the application context, and onCreate records wall-clock and elapsed start times before starting
 * it. onBind copies intent extras into configuration and returns a Messenger over the state's
 * handler, and onDestroy posts message 11 to that handler.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

public final class ApsServiceCore {
    public Context context = null;
    public Messenger messenger = null;
    public ServiceState state = null;

    public ApsServiceCore(Context context) {
        // Keeps the application context rather than the caller's, so the state does not hold a
        // short-lived component.
        this.context = context.getApplicationContext();
        this.state = new ServiceState(this.context);
    }

    public final IBinder onBind(Intent intent) {
        ServiceState serviceState = this.state;
        String stringExtra = intent.getStringExtra("a");
        if (!TextUtils.isEmpty(stringExtra)) {
            ConfigUtils.saveExtra(serviceState.context, stringExtra);
        }
        // Unlike extras "a" and "d", "b" is stored with no emptiness check.
        serviceState.bindParam = intent.getStringExtra("b");
        ConfigStore.setValue(serviceState.bindParam);
        String stringExtra2 = intent.getStringExtra("d");
        if (!TextUtils.isEmpty(stringExtra2)) {
            AppInfo2.setInfo(stringExtra2);
        }
        ServiceState serviceState2 = this.state;
        if ("true".equals(intent.getStringExtra("as"))) {
            Handler handler = serviceState2.handler;
            if (handler != null) {
                // Message 9 is posted after 100 ms only when "as" is exactly "true"; with no
                // handler the request is dropped.
                handler.sendEmptyMessageDelayed(9, 100L);
            }
        }
        // Each bind builds a new Messenger, replacing the one held before.
        this.messenger = new Messenger(this.state.handler);
        return this.messenger.getBinder();
    }

    public final void onCreate() {
        try {
            ServiceState.init();
            this.state.startTime = Clock.currentTime();
            this.state.startElapsed = Clock.elapsedTime();
            this.state.start();
        } catch (Throwable th) {
            // Setup failures are logged, not rethrown.
            ErrorLogger.log(th, "ApsServiceCore", "onCreate");
        }
    }

    public final void onDestroy() {
        try {
            if (this.state != null) {
                this.state.handler.sendEmptyMessage(11);
            }
        } catch (Throwable th) {
            ErrorLogger.log(th, "ApsServiceCore", "onDestroy");
        }
    }
}

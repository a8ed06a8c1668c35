// Stand-in for WeBank's thread helper (com.webank.normal.thread.ThreadOperate): runs work on the main thread
// through a Handler (at once when already on it).
package com.webank.normal.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadOperate {
    private ThreadOperate() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}

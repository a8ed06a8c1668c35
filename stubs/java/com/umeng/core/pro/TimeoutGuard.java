// Stand-in for WeBank face SDK's verification timeout guard (obfuscated in the repo, named TimeoutGuard
// here): while started it schedules one timeout on the main thread; when it fires it only logs it.
package com.umeng.core.pro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.webank.normal.tools.WLogger;

public class TimeoutGuard {
    private final long timeoutMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onTimeout = new Runnable() {
        @Override
        public void run() {
            WLogger.w("TimeoutGuard", "verification timed out after " + timeoutMillis + " ms");
        }
    };

    public TimeoutGuard(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void start(Context context) {
        handler.removeCallbacks(onTimeout);
        handler.postDelayed(onTimeout, timeoutMillis);
    }

    public void cancel() {
        handler.removeCallbacks(onTimeout);
    }
}

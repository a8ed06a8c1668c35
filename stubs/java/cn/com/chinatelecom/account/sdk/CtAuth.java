// Stand-in for China Telecom one-key login's cn.com.chinatelecom.account.sdk.CtAuth (needs a China Telecom
// SIM on mobile data): one-key login is unavailable here. Mobile data reads as off, and pre-login and the
// auth page answer, on the main thread, with a failed result.
package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CtAuth {
    public static final CtAuth INSTANCE = new CtAuth();
    public static final String UNAVAILABLE = "{\"result\":-8001,\"msg\":\"无移动数据网络，一键登录不可用\"}";

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public boolean isMobileDataEnabled() {
        return false;
    }

    public void requestPreLogin(Object setting, ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(UNAVAILABLE));
    }

    public void openAuthActivity(Context context, AuthPageConfig config, ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(UNAVAILABLE));
    }

    public void finishAuthActivity() {
    }
}

// Stand-in for the NetEase NIM SDK entry point (com.netease.nimlib.sdk.NIMClient): services are plain in-process
// singletons; the whole "IM server" (accounts, sessions, messages) lives in this process.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    public static Context context;
    /** The logged-in account, null when logged out (stand-in state shared by the services). */
    public static String account;
    static final Map<Class<?>, Object> services = new HashMap<>();
    static Handler main;

    /** options: the SDK's SDKOptions, unused here. A non-null LoginInfo logs in at once, as the SDK's auto-login. */
    public static void init(Context ctx, LoginInfo info, Object options) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (info != null) getService(AuthService.class).login(info);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object s = services.get(clazz);
        if (s == null) {
            try {
                s = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, s);
        }
        return (T) s;
    }

    /** Results and observer events reach the app on the main thread, as from the SDK. */
    public static void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }
}

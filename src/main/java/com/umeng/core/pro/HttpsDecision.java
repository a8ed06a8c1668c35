/*
 * Decides whether requests should use https and rewrites URLs to it. A shared instance keeps an
 * HttpsConfig whose enabled flag is persisted in PrefsStore under "isTargetRequired".
 * loadTargetRequired restores that flag and reads the app's targetSdkVersion, saveTargetRequired
 * and setForcedHttps change the config, and shouldUseHttps combines device version, the forced
 * argument and the config into one answer.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * https的支持，主要是保证系统版本和targetSdk >= 28的时候默认使用https
 */
public final class HttpsDecision {

    public PrefsStore sp;
    public volatile HttpsConfig config;

    /**
     * Lazy holder: INSTANCE is created when getInstance first touches the nested class.
     */
    public static final class Holder { public static HttpsDecision INSTANCE = new HttpsDecision(); }

    public HttpsDecision() {
        this.config = new HttpsConfig();
        this.sp = new PrefsStore("HttpsDecisionUtil");
    }

    public static HttpsDecision getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Writes true to the stored flag but leaves the in-memory config unchanged until
     * loadTargetRequired runs.
     */
    public final void resetTargetRequired(Context context) { this.sp.putBoolean(context, "isTargetRequired", true); }

    /**
     * Until this runs with a Context, config keeps its defaults: enabled true and targetSdk 0,
     * which isHttpsRequired treats as 28.
     */
    public final void loadTargetRequired(Context context) {
        if (this.config == null) {
            this.config = new HttpsConfig();
        }

        this.config.setEnabled(this.sp.getBoolean(context, "isTargetRequired"));
        this.config.loadTargetSdk(context);
    }

    public final void saveTargetRequired(Context context, boolean enabled) {
        if (this.config == null) {
            this.config = new HttpsConfig();
        }

        this.sp.putBoolean(context, "isTargetRequired", enabled);
        this.config.setEnabled(enabled);
    }

    public final void setForcedHttps(boolean forced) {
        if (this.config == null) {
            this.config = new HttpsConfig();
        }

        this.config.setForced(forced);
    }

    /**
     * API 19 always gets false, even when forced. Otherwise a true argument means true; else
     * config decides, e.g. device 29 with targetSdk 26 and enabled true gives false, while enabled
     * false gives true.
     */
    public final boolean shouldUseHttps(boolean forced) {
        if (isKitKat()) {
            return false;
        } else if (!forced) {
            if (this.config == null) {
                this.config = new HttpsConfig();
            }

            if (!this.config.isHttpsRequired()) {
                return false;
            }
        }

        return true;
    }

    public static String toHttps(String url) {
        // Empty input and strings already starting with lowercase "https" come back unchanged;
        // otherwise only the scheme is replaced, and any parse or build failure returns the input
        // as is.
        if (!TextUtils.isEmpty(url) && !url.startsWith("https")) {
            try {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.scheme("https");
                return builder.build().toString();
            } catch (Throwable e) {
                return url;
            }
        } else {
            return url;
        }
    }

    public static boolean isKitKat() { return Build.VERSION.SDK_INT == 19; }

    public static final class HttpsConfig {
        /* 目标版本 */
        public int targetSdk = 0;
        /* 是否同时要求 targetSdk >= 28 */
        public boolean enabled = true;
        /* 是否强开https */
        public boolean forced = false;

        public final boolean isHttpsRequired() {
            if (!this.forced) {
                boolean canUse = Build.VERSION.SDK_INT >= 28;
                if (this.enabled) {
                    // A targetSdk of 0 or less means it was never loaded and counts as 28, so only
                    // the device version then matters.
                    int sdk = this.targetSdk <= 0 ? 28 : this.targetSdk;
                    boolean target = sdk >= 28;
                    canUse &= target;
                }

                if (!canUse) {
                    return false;
                }
            }

            return true;
        }

        public final void loadTargetSdk(Context context) {
            if (context == null) return;
            // Reads targetSdkVersion only once; a positive value is kept on later calls.
            if (this.targetSdk <= 0 && Build.VERSION.SDK_INT >= 4) {
                this.targetSdk = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
            }

        }

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public final void setForced(boolean forced) {
            this.forced = forced;
        }
    }
}

/*
 * Collects share fields into a ShareSDK Platform.ShareParams, plus the target platform name and an
 * SSO flag. show looks the platform up by name, applies the flag, attaches a listener that turns
 * the three outcomes into toasts, then shares. setPlatform must therefore come before show.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * One share for a chosen platform: title, text, image and link. show() hands it to that platform
 * through ShareSDK and tells the outcome in a toast.
 */
public class ShareParams {
    public final Platform.ShareParams params = new Platform.ShareParams();
    public String platform;
    /**
     * Stays false unless disableSsoWhenAuthorize is called; show passes it to SSOSetting.
     */
    public boolean ssoDisabled;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSsoWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        target.SSOSetting(ssoDisabled);
        // The SDK may answer on its own thread; the toast goes out on the main one.
        Handler main = new Handler(Looper.getMainLooper());
        // The listener is attached before share starts, so every outcome reaches it.
        target.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // Each outcome shows its own toast: success, failure or cancelled.
                main.post(() -> ToastUtil.show(context, "分享成功"));
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                main.post(() -> ToastUtil.show(context, "分享失败"));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                main.post(() -> ToastUtil.show(context, "分享已取消"));
            }
        });
        // Starts the share with the collected fields; the outcome arrives later through the
        // listener.
        target.share(params);
    }
}

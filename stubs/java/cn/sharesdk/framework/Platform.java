// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (sign-in and sharing through the WeChat, QQ and
// Weibo apps, none of which is on this host): authorize and share end in the listener's onError, as the
// SDK answers when the target app is missing.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        public String title, text, imageUrl, url, titleUrl;

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    }

    public final String name;
    public boolean ssoDisabled;
    public PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public void SSOSetting(boolean disabled) { ssoDisabled = disabled; }
    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }
    public boolean isClientValid() { return false; }
    public void authorize() { clientMissing(ACTION_AUTHORIZING); }
    public void share(ShareParams params) { clientMissing(ACTION_SHARE); }

    public void clientMissing(int action) {
        if (listener != null) listener.onError(this, action, new IllegalStateException(name + "ClientNotExistException"));
    }
}

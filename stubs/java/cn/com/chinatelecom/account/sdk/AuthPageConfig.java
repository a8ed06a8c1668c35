// Stand-in for China Telecom one-key login's cn.com.chinatelecom.account.sdk.AuthPageConfig: the auth page
// set-up; the CtAuth stand-in never opens that page, so the builder keeps nothing.
package cn.com.chinatelecom.account.sdk;

import android.view.View;

public class AuthPageConfig {
    public static class Builder {
        public Builder setAuthActivityLayoutId(int layoutId) { return this; }
        public Builder setAuthActivityViewIds(int statusBar, int phone, int brand, int login, int loading, int loginText, int other, int checkBox, int privacy) { return this; }
        public Builder setWebviewActivityLayoutId(int layoutId) { return this; }
        public Builder setWebviewActivityViewIds(int back, int progress, int webView) { return this; }
        public Builder setExtendView1(int id, View.OnClickListener listener) { return this; }
        public Builder setExtendView2(int id, View.OnClickListener listener) { return this; }
        public Builder setExtendView3(int id, View.OnClickListener listener) { return this; }
        public Builder setExtendView4(int id, View.OnClickListener listener) { return this; }
        public AuthPageConfig build() { return new AuthPageConfig(); }
    }
}

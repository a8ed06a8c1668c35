/*
 * Shows the installed version and opens the user agreement or privacy policy in
 * UserAgreementActivity. onCreate binds the views and clicks, versionName reads the package
 * version, and openAgreement passes a URL and a title on as extras.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.ConfigStore2;

/**
 * About the app (SettingActivity layout_about): name and version, and the user agreement and
 * privacy policy pages.
 */
public class AboutActivity extends BaseActivity {
    public TextView mTvTitle;
    public TextView mTvVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mTvTitle = findViewById(R.id.tv_title);
        mTvVersion = findViewById(R.id.tv_version);
        mTvTitle.setText(R.string.screens_about_title);
        mTvVersion.setText(getString(R.string.screens_about_version, versionName()));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The URL comes from the stored config under urlPact, with a page under the API base URL
        // as the fallback when nothing is stored.
        findViewById(R.id.layout_agreement).setOnClickListener(v -> openAgreement(
                ConfigStore2.getString("urlPact", ApiClient2.BASE_URL + "/privacyyy/privacy-useryy.html"),
                getString(R.string.user_center_user_agreement)));
        // Same lookup under urlPolicy, with its own fallback page.
        findViewById(R.id.layout_privacy).setOnClickListener(v -> openAgreement(
                ConfigStore2.getString("urlPolicy", ApiClient2.BASE_URL + "/privacyyy/privacy-policyyy.html"),
                getString(R.string.user_center_user_conceal)));
    }

    public final String versionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // versionName may be null in the package info; the empty string keeps the formatted
            // text from showing null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is not expected; an empty version
            // is shown if it does happen.
            return "";
        }
    }

    public final void openAgreement(String url, String title) {
        Intent intent = new Intent(this, UserAgreementActivity.class);
        // The extras keyed protocol and title carry the page URL and the screen title.
        intent.putExtra("protocol", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}

/*
 * Opens an agreement document in a web view, with JavaScript and DOM storage on, titled by the
 * intent's "title" extra.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.LollipopFixedWebView;

/**
 * An agreement page (user agreement, privacy policy): the "title" extra in the title bar and the
 * "protocol" address in the web view.
 */
public class UserAgreementActivity extends BaseActivity {
    public ImageView mIvImage;
    public TextView mTxtTitle;
    public LollipopFixedWebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        mTxtTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links inside the document stay in this page.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("protocol");
        // Without a "protocol" extra the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Back-button handler that closes the page.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the activity, so its resources go with the screen.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

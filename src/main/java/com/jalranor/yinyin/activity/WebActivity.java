/*
 * Hosts a single web page with JavaScript and DOM storage on, and puts the page's own title in the
 * title bar.
 */
package com.jalranor.yinyin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.LollipopFixedWebView;

/**
 * An in-app web page (ad, banner, activity, partner, share pages): loads the "url" extra and shows
 * the page's own title; back steps back through the page's history first.
 */
public class WebActivity extends BaseActivity {
    public TextView mTvTitle;
    public LollipopFixedWebView mWebView;

    /**
     * start3 and startWithUrl pass straight to this method, so all three open the same screen with
     * the same "url" extra.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start3(Context context, String url) {
        start(context, url);
    }

    public static void startWithUrl(Context context, String url) {
        start(context, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webView);
        // The top-left button goes through onBackPressed, so it also steps back through the page
        // history before closing.
        findViewById(R.id.iv_image).setOnClickListener(v -> onBackPressed());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each newly loaded page title replaces the title bar text.
                mTvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy(), so the web view's resources go with the screen.
        mWebView.destroy();
        super.onDestroy();
    }
}

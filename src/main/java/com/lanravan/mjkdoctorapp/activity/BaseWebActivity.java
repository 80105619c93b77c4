/*
 * Shows a web page in a WebView, using the "title" extra as the screen title and loading the "url"
 * extra in initData.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.base.BaseActivity;

/**
 * Web page screen: loads the "url" extra under the "title" extra.
 */
public class BaseWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int getRootViewId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void setViews() {
        setTitleTv(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.web_view);
        // Pages that rely on scripts need this setting to work.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this view rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

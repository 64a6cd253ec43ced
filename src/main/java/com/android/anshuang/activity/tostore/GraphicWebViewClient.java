/*
 * Ties a BaseActivity's loading indicator to page loads in a WebView. The indicator is shown on
 * start and hidden on finish or error.
 */
package com.android.anshuang.activity.tostore;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.anshuang.activity.BaseActivity;

/**
 * 图文详情页（及按摩师详情页）：链接在本页内打开，加载时显示进度
 */
class GraphicWebViewClient extends WebViewClient {

    final BaseActivity activity;

    GraphicWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url in the same view and returning true stops the system from handing the
        // link to an external browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors also hide the indicator. Without this, a failed load would leave the indicator
        // showing.
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.hideLoading();
    }
}

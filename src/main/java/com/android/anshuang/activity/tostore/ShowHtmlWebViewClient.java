/*
 * Web view client for the HTML screen. It loads every navigation itself and records the current
 * address in the activity's url field. It shows a progress dialog from page start until the page
 * finishes or fails.
 */
package com.android.anshuang.activity.tostore;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.anshuang.util.DialogUtil;
import com.android.anshuang.util.LogUtil;

/**
 * 显示HTML网页
 */
class ShowHtmlWebViewClient extends WebViewClient {
	
	final ShowHtmlActivity activity;

	ShowHtmlWebViewClient(ShowHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String toUrl) {
		// Any target containing 404 sends the view back to the activity's adValue page, with the
		// history cleared first.
		if(toUrl.contains("404")){
			webView.clearHistory();
			webView.loadUrl(this.activity.adValue);
			this.activity.url = this.activity.adValue;
		} else {
			LogUtil.info("TAG", "url=" + toUrl);
			webView.loadUrl(toUrl);
			this.activity.url = toUrl;
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		DialogUtil.showDialog(this.activity);
		
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		DialogUtil.dismissDialog();
		
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		DialogUtil.dismissDialog();
		
	}

}

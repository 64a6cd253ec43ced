/*
 * Opens a web page whose address arrives in the "adValue" intent extra, with "adTitle" as the
 * header text. Both the on-screen back area and the system back key step back through the WebView
 * history. They do this only while there is history and url differs from adValue; otherwise they
 * leave the screen.
 */
package com.android.anshuang.activity.tostore;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;

public class ShowHtmlActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	String url;
	String adValue;
	private TextView titleView11;
	private String adTitle;
	private WebView webView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.show_html_layout);
		adValue = getIntent().getStringExtra("adValue");
		adTitle = getIntent().getStringExtra("adTitle");
		initViews();
	}

	private void initViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);
		titleView11 = (TextView) findView(R.id.tv_title_1);
		webView = (WebView) findView(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
		settings.setSupportZoom(true);      //支持缩放
		settings.setBuiltInZoomControls(true);
		// A wide viewport with overview mode lays the page out at its own width, then zooms out so
		// it fits the screen. Zoom support and the built-in controls let the user zoom back in.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		

		webView.setWebViewClient(new ShowHtmlWebViewClient(this));
		// When the extra is absent nothing is loaded, leaving a blank page under the title.
		if (adValue != null) {
			webView.loadUrl(adValue);
		}
		titleView11.setText(adTitle);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			// Goes back inside the page history only when there is history and url is not the
			// first loaded address; otherwise it leaves the screen.
			if (webView != null && webView.canGoBack() && !adValue.equals(url)) {
				webView.goBack();
			} else {
				back(this);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack() && !adValue.equals(url)) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

}

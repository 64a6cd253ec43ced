/*
 * Shows a card payment page in a WebView with JavaScript enabled, driven only by Intent extras.
 * When a cardPayUrl extra is present it is loaded as it is. Otherwise a query string is built from
 * the orderId, payType, discountType and discountTypeId extras plus AppConfig.district. Page
 * navigation is handled by YeePayWebViewClient, which is given this activity.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;

public class YeePayActivity extends BaseActivity {
	private static final String TAG = "YeePayActivity";
	private WebView payWebView;
	private String orderId = "";
	private String payType = "";
	boolean fromStore;
	private String discountType;
	private String discountTypeId;
	private String pendingValue= "";

	String cardPayUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yee_pay);
		initData();
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		fromStore = intent.getBooleanExtra("isFromStore", false);
		orderId = intent.getStringExtra("orderId");
		payType = intent.getStringExtra("payType");
		discountType = intent.getStringExtra("discountType");
		discountTypeId = intent.getStringExtra("discountTypeId");
		cardPayUrl = getIntent().getStringExtra("cardPayUrl");
		titleView = (TextView) findView(R.id.tv_title);
		payWebView = (WebView) findView(R.id.wv_yee_pay);
		payWebView.setWebViewClient(new YeePayWebViewClient(this));
		payWebView.getSettings().setJavaScriptEnabled(true);
		initView();
	}

	@Override
	public void initView() {
		titleView.setText("");
		String urlString = cardPayUrl;
		// Every one of these extras must be present, because String.concat throws a
		// NullPointerException on a null argument.
		if (CommonUtil.isBlank(cardPayUrl)) {
			urlString = SignUtil.getInterfaceUrl("");
			urlString = urlString.concat("?orderId=").concat(orderId)
					.concat("&customerId=").concat(AppConfig.district).concat("&payType=")
					.concat(payType).concat("&discountType=").concat(discountType)
					.concat("&discountTypeId=").concat(discountTypeId);
		}
		LogUtil.info(TAG, urlString);
		payWebView.loadUrl(urlString);
	}
}

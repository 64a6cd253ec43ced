/*
 * Handles the banner-ad reply. The chain continues only when the code is "1" and the result
 * parses: the banners are stored on the fragment and saved in the background, then a second
 * request goes to the same URL and ActiveAdCallback handles it. A parse failure or any other code
 * ends the chain here and leaves the adapter as it was.
 */
package com.android.anshuang.fragment.tostore;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.bean.Response;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 广告列表数据返回处理
 *
 */
class AdListCallback extends BaseResponseHandler {

	final StoreListCallback callback;
	/**
	 * The URL the banner request was posted to, reused for the active-ad request.
	 */
	private final String adKey;

	AdListCallback(StoreListCallback callback, Context context, boolean showDialog, String adKey) {
		super(context, showDialog);
		this.callback = callback;
		this.adKey = adKey;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int statusCode, Header[] headers, String response) {
		LogUtil.info("ToStoreFragment", response);

		Response baseResponse = JsonUtil.parseJson(callback.fragment.hostActivity, response, Response.class);

		if (baseResponse != null) {
			if ("1".equals(baseResponse.getCode())) {
				callback.fragment.ads = JsonUtil.parseJson(callback.fragment.hostActivity,
						baseResponse.getResult(), new AdListToken(this));
				if (callback.fragment.ads != null) {
					callback.fragment.saveAds(callback.fragment.ads);

					RequestParams params = new RequestParams();
					params.put("appSecret", "");
					// This request differs from the banner request only in its adShowType value.
					params.put("adShowType", "3");
					params.put("customerId", AppConfig.district);

					HttpManager.getHttpClient().post(adKey, params, new ActiveAdCallback(this, callback.fragment.hostActivity, true));
				}
			}
		}
	}
}

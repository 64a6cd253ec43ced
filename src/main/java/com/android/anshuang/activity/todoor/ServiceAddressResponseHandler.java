/*
 * Handles the reply that supplies the share link for the service detail screen. When the parsed
 * Response has code "1", its result string is logged and stored in the activity's shareUrl. Code
 * "2" only logs the server's tips, and a reply that parses to null changes nothing.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

 class ServiceAddressResponseHandler extends BaseResponseHandler {

	ServiceAddressResponseHandler(ServiceDetailActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	final ServiceDetailActivity activity;

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		Response baseResponse = JsonUtil.parseJson(activity.activity, response, Response.class);
		if (null != baseResponse) {
			if ("1".equals(baseResponse.getCode())) {
				LogUtil.info("ServiceItemDetailActivity", baseResponse.getResult());
				activity.shareUrl = baseResponse.getResult();
			} else if ("2".equals(baseResponse.getCode())) {
				LogUtil.info("ServiceItemDetailActivity", baseResponse.getTips());
				
			}
		}
	}

}

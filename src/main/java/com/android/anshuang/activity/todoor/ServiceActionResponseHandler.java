/*
 * Parses the reply to a service action request into a Response. It branches first on the reply
 * code ("1" or "2"), then, for code "1", on the action string fixed at construction ("1" or "2").
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

 class ServiceActionResponseHandler extends BaseResponseHandler {

	ServiceActionResponseHandler(ServiceDetailActivity activity,Context context,String action) {
		super(context);
		this.activity = activity;
		this.action = action;
	}

	/**
	 * Set once per request and compared only when the reply code is "1".
	 */
	private final String action;
	final ServiceDetailActivity activity;

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		Response baseResponse = JsonUtil.parseJson(activity, response, Response.class);
		if (null != baseResponse) {
			if ("1".equals(baseResponse.getCode())) {
				if ("1".equals(action)) {
					;
				} else if ("2".equals(action)) {
					;
				}
			} else if ("2".equals(baseResponse.getCode())) {
				;
			}
		}
	}
}

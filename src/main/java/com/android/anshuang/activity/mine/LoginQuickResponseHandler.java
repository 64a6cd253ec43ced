/*
 * Response handler for LoginQuickActivity requests. It parses the body into a Response and tests
 * for codes "1" and "2", but both branches are empty, so a reply changes no state or view.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

class LoginQuickResponseHandler extends BaseResponseHandler {
	final LoginQuickActivity activity;

	LoginQuickResponseHandler(LoginQuickActivity loginQuickActivity,
			Context context) {
		super(context);
		activity = loginQuickActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		Response response = JsonUtil.parseJson(activity, responseBody, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
			} else if ("2".equals(response.getCode())) {
				;
			}
		}
	}
}

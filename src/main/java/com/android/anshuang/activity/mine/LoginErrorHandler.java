/*
 * Parses the reply to a LoginActivity request into a Response and checks whether its result code
 * is "1" or "2". A null parse or any other code is passed over.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

class LoginErrorHandler extends BaseResponseHandler {

	final LoginActivity activity;

	LoginErrorHandler(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		Response response = JsonUtil.parseJson(activity, arg2, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {

			} else if ("2".equals(response.getCode())) {

			}
		}
	}
}

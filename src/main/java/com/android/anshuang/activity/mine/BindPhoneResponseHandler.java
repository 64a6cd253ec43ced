/*
 * Handles the reply to a phone-binding code request for BindPhoneNumActivity by logging the raw
 * body and parsing it into a Response. On code "1" it tells the user the code was sent and
 * replaces the activity's backPwd with a new BackPwd whose auth code is the returned result. Code
 * "2" shows the server's tips, while other codes and unparsable bodies change nothing.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.BackPwd;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class BindPhoneResponseHandler extends BaseResponseHandler {

	final BindPhoneNumActivity activity;

	BindPhoneResponseHandler(BindPhoneNumActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		LogUtil.info("BindPhoneNumActivity", res);
		Response response = JsonUtil.parseJson(activity, res, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				ToastUtil.show(activity, "验证码已发送，请注意查收!");
				activity.backPwd = new BackPwd();
				activity.backPwd.setAuthCode(response.getResult());
			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity, response.getTips());
			}
		}
	}
}

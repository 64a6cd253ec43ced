/*
 * Handles the reply to a LoginQuickActivity request for an auth code. On code "1" it shows a toast
 * saying the code was sent and stores the result string as the auth code of a fresh BackPwd on the
 * activity, replacing any earlier one. On code "2" it logs the server tips and shows them in a
 * toast.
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

class SendAuthCodeHandler extends BaseResponseHandler {

	final LoginQuickActivity activity;

	SendAuthCodeHandler(LoginQuickActivity loginQuickActivity,
			Context context) {
		super(context);
		this.activity = loginQuickActivity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		Response response = JsonUtil.parseJson(activity, arg2, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				ToastUtil.show(activity, "验证码已发送，请注意查收!");
				activity.backPwd = new BackPwd();
				activity.backPwd.setAuthCode(response.getResult());
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("LoginQuickActivity", response.getTips());
				ToastUtil.show(activity, response.getTips());
			}
		}
	}
}

/*
 * Handles the server reply to a phone-binding request from BindPhoneNumActivity. The body is
 * logged and parsed into a Response. Code "1" shows a toast, saves the submitted number under the
 * "telephone" preference key and closes the activity. Code "2" shows the server's tips. Any other
 * code, or a body that does not parse, is ignored.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class BindPhoneCallback extends BaseResponseHandler {
	final BindPhoneNumActivity activity;
	/**
	 * The number that was submitted. It is written to preferences only after a code "1" reply, so
	 * a rejected bind leaves the stored telephone as it was.
	 */
	private final String phone;

	BindPhoneCallback(BindPhoneNumActivity baseActivity, Context context,
			boolean showDialog, String message, String phone) {
		super(context, showDialog, message);
		activity = baseActivity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		LogUtil.info("BindPhoneNumActivity", responseBody);
		Response response = JsonUtil.parseJson(activity, responseBody, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				ToastUtil.show(activity, "");
				SpUtil.put(activity, "telephone", this.phone);
				activity.finish();
			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity, response.getTips());
			}
		}
	}
}

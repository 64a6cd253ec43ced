/*
 * Handles replies to address changes from SettingAddressActivity. The body is parsed as a
 * Response, and code "1" makes the activity request its address list again, so the list reflects
 * the change.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class AddressChangedHandler extends BaseResponseHandler {
	final SettingAddressActivity activity;

	AddressChangedHandler(SettingAddressActivity activity, Context context) {
		// Every instance passes true as the boolean flag to the base handler.
		super(context, true);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(activity, content, Response.class);
		if (response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			activity.requestAddresses();
		} else if ("2".equals(response.getCode())) {
			ToastUtil.show(activity, response.getTips());
		}
	}
}

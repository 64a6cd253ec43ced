/*
 * Receives SettingAddressActivity's address list. The body is parsed as a Response, and on code
 * "1" its result becomes a list of Address. That list is stored on the activity and shown through
 * a new AddressAdapter on the activity's list view. Code "2" is only logged and is not shown to
 * the user.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.adapter2.AddressAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class AddressListHandler extends BaseResponseHandler {
	final SettingAddressActivity activity;

	AddressListHandler(SettingAddressActivity activity, Context context) {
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
			activity.addresses = JsonUtil.parseJson(activity, response.getResult(), new AddressListType());
			activity.adapter = new AddressAdapter(activity.addresses, activity);
			activity.addressListView.setAdapter(activity.adapter);
		} else if ("2".equals(response.getCode())) {
			LogUtil.info("SettingAddressActivity", response.getTips());
		}
	}
}

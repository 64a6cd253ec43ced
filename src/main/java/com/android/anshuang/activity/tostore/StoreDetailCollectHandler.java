/*
 * Toggles the store's favourite state on StoreDetailActivity when the collect request answers code
 * "1". collectState flips between "0" and "1", the icon changes, a toast is shown and fromCollect
 * records the direction taken. Code "2" shows the server tips instead.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.R;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class StoreDetailCollectHandler extends BaseResponseHandler {
	final StoreDetailActivity activity;
	StoreDetailCollectHandler(StoreDetailActivity activity,Context c) {
		super(c);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String c) {
		LogUtil.info("StoreDetailActivity", c);
		Response response = JsonUtil.parseJson(activity, c,
				Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				// Any collectState other than "0" or "1" leaves the state, icon and fromCollect
				// unchanged.
				if ("0".equals(activity.collectState)) {
					activity.collectState = "1";
					activity.collectIcon.setImageResource(R.drawable.collected);
					// fromCollect ends false after collecting and true after uncollecting.
					activity.fromCollect = false;
					ToastUtil.show(activity, "收藏成功!");
				} else if ("1".equals(activity.collectState)) {
					activity.collectState = "0";
					activity.collectIcon.setImageResource(R.drawable.collect_it);
					activity.fromCollect = true;
					ToastUtil.show(activity, "已取消收藏!");
				}

			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity, response.getTips());
			}
		}
	}
}

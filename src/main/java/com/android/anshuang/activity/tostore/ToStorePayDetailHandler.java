/*
 * Loads the store order detail for ToStorePayOrderActivity. The raw reply is logged, and its
 * result is parsed into a StoreOrderDetailBean and stored on the activity. fillOrderDetail is then
 * called to render it.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.StoreOrderDetailBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class ToStorePayDetailHandler extends BaseResponseHandler {
	final ToStorePayOrderActivity activity;
	ToStorePayDetailHandler(ToStorePayOrderActivity activity, Context baseContext, boolean hasSuccessTip) {
		super(baseContext, hasSuccessTip);
		this.activity = activity;
	}
	@Override
	public void onSuccess(int arg0, Header[] arg1, String result) {
		LogUtil.info("ToStorePayOrderActivity", result);
		Response response = JsonUtil.parseJson(activity, result, Response.class);
		if(response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			// orderDetail is overwritten even when parsing fails, so a bad payload leaves it null
			// and skips the fill. ToStorePayCompleteHandler later reads this field.
			activity.orderDetail = JsonUtil.parseJson(activity, response.getResult(), StoreOrderDetailBean.class);
			if(activity.orderDetail != null) {
				activity.fillOrderDetail();
			}
		} else if ("2".equals(response.getCode())) {
			LogUtil.info("ToStorePayOrderActivity", response.getTips());
		}
	}
}

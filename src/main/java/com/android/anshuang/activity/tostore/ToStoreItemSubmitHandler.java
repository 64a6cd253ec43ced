/*
 * Handles the submit-order reply. On code "1" it stores the returned order id on the activity,
 * toasts, and starts the payment path chosen by payMethod. On code "2" it shows and logs the tip.
 * Unparsable replies stop at once.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class ToStoreItemSubmitHandler extends BaseResponseHandler {
	final ToStoreItemConfirmOrderActivity activity;
	ToStoreItemSubmitHandler(ToStoreItemConfirmOrderActivity activity, Context baseContext, boolean hasSuccessTip) {
		super(baseContext, hasSuccessTip);
		this.activity = activity;
	}
	@Override
	public void onSuccess(int arg0, Header[] arg1, String result) {
		Response response;
		response = JsonUtil.parseJson(activity.activity, result, Response.class);
		if(response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			LogUtil.info("ToStoreItemConfirmOrderActivity", response.getResult());
			// The order id is stored before dispatch, and the Alipay path is also handed it
			// directly.
			activity.orderId = response.getResult();

			ToastUtil.show(activity.getApplicationContext(), "提交订单成功");
			// 0 calls payByBalance, 1 calls requestPayOrder with the new id, 2 calls requestWxPay
			// and 3 calls launchYeePay. Any other value leaves the order submitted without
			// starting a payment.
			switch (activity.payMethod) {
			case 0:
				activity.payByBalance();
				break;
			case 1:
				activity.requestPayOrder(activity.orderId);
				break;
			case 2:
				activity.requestWxPay();
				break;
			case 3:
				activity.launchYeePay();
				break;
			}
		}
		
		if ("2".equals(response.getCode())) {
			ToastUtil.show(activity.activity, response.getTips());
			LogUtil.info("ToStoreItemConfirmOrderActivity", response.getTips());
		}
	}
}

/*
 * Handles the payment-completion reply for ToStorePayOrderActivity. On code "1" it toasts either a
 * coupon-paid message or a normal success message, opens MineOrderActivity and finishes the
 * screen. On code "2" it shows and logs the server tip. An unparsable reply ends without action.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class ToStorePayCompleteHandler extends BaseResponseHandler {
	final ToStorePayOrderActivity activity;
	ToStorePayCompleteHandler(ToStorePayOrderActivity activity, Context baseContext, boolean hasSuccessTip) {
		super(baseContext, hasSuccessTip);
		this.activity = activity;
	}
	@Override
	public void onSuccess(int arg0, Header[] arg1, String result) {
		Response response = JsonUtil.parseJson(activity, result, Response.class);
		if(response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			LogUtil.info("ToStorePayOrderActivity", response.getResult());
			// The coupon wording needs all four conditions: payAmount at or below 0, balance
			// unused, discount type "1" and a non-blank discount id. For example, payAmount 0 with
			// discount type "2" still gives the normal message. orderDetail must already be set
			// when this runs.
			if (activity.payAmount <= 0 && !activity.balanceUsed && "1".equals(activity.orderDetail.getDiscountType()) && !CommonUtil.isBlank(activity.orderDetail.getDiscountTypeId())) {
				ToastUtil.show(activity.getApplicationContext(), "使用优惠券完成支付!");
			} else {
				ToastUtil.show(activity.getApplicationContext(), "订单支付成功!");
			}
			activity.startActivity(new Intent(activity.getApplicationContext(), MineOrderActivity.class));
			activity.finish();
		}
		
		if ("2".equals(response.getCode())) {
			ToastUtil.show(activity, response.getTips());
			LogUtil.info("ToStorePayOrderActivity", response.getTips());
		}
	}
}

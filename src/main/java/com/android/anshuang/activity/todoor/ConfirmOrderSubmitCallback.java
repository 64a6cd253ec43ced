/*
 * Handles the order-submit reply. On code "1" it stores the new order id, confirms with a toast
 * and starts paying that order in the way set by activity.selectedPayType. On code "2" it shows
 * and logs the server tips.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class ConfirmOrderSubmitCallback extends BaseResponseHandler {

		final ToDoorConfirmOrderActivity activity;

		ConfirmOrderSubmitCallback(ToDoorConfirmOrderActivity confirmorderactivity, Context context,
				boolean showProgress) {
			super(context, showProgress);
			activity = confirmorderactivity;
		}

		@Override
		public void onSuccess(int statusCode, Header headers[], String responseBody) {
			Response response = (Response) JsonUtil.parseJson(activity, responseBody, Response.class);
			if (response != null) {
				if ("1".equals(response.getCode())) { // 成功
					LogUtil.info("ToDoorConfirmOrderActivity", response.getResult());
					// Set before the switch so the order id is already on the activity when a
					// payment step starts; case 1 also passes it in explicitly.
					activity.orderId = response.getResult();
					ToastUtil.show(activity.getApplicationContext(), "提交订单成功");
					// Values 0 to 3 choose payWithBalance, payExistingOrder, submitPayment or
					// startYeePay. Any other value leaves the order submitted with no payment
					// started.
					switch (activity.selectedPayType) {
					case 0:
						activity.payWithBalance();
						break;
					case 1: 
						activity.payExistingOrder(activity.orderId);
						break;
					case 2:
						activity.submitPayment();
						break;
					case 3: 
						activity.startYeePay();
						break;
					default:
						break;
					} 
				} 
				if ("2".equals(response.getCode())) { // 失败
					ToastUtil.show(activity, response.getTips());
					LogUtil.info("ToDoorConfirmOrderActivity", response.getTips());
				}
			}
		}
	}

/*
 * Handles the reply to an order payment. On code "1" it shows a success toast, opens the user's
 * to-door order list and finishes the confirm-order page. On code "2" it shows and logs the server
 * tips and stays on the page.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class OrderPayCallback extends BaseResponseHandler {

		final ToDoorConfirmOrderActivity activity;

		OrderPayCallback(ToDoorConfirmOrderActivity confirmorderactivity, Context context, boolean showProgress) {
			super(context, showProgress);
			activity = confirmorderactivity;
		}

		@Override
		public void onSuccess(int statusCode, Header headers[], String responseBody) {
			Response response = (Response) JsonUtil.parseJson(activity, responseBody, Response.class);
			if (response != null) {
				if ("1".equals(response.getCode())) { // 成功
					LogUtil.info("ToDoorConfirmOrderActivity", response.getResult());
						// The coupon message appears only when nothing is left to pay, balance is
						// off and a coupon id is set. For example, payAmount 0.0, useBalance false
						// and coupon "c1" give the coupon toast, while payAmount 0.0 with
						// useBalance true gives the normal one.
						if ((activity.payAmount) <= 0.0 && activity.useBalance == false && !CommonUtil.isBlank(activity.customerCouponId)) {
							ToastUtil.show(activity.getApplicationContext(), "使用优惠券完成支付!");					
						}else{						
							ToastUtil.show(activity.getApplicationContext(), "订单支付成功!");
						}
						Intent i_Order = new Intent(activity.getApplicationContext(), MineToDoorOrderActivity.class);
						activity.startActivity(i_Order);
						activity.finish();
				} 
				if ("2".equals(response.getCode())) { // 失败
					ToastUtil.show(activity, response.getTips());
					LogUtil.info("ToDoorConfirmOrderActivity", response.getTips());
				}
			}
		}
	}

/*
 * Handles the reply that carries WeChat pay data. On code "1" it copies the WXBean fields into a
 * PayReq, registers the app id and sends the request through activity.wxApi, then closes the
 * confirm-order page a second later. On code "2" it shows and logs the server tips. The payment
 * result itself does not come back through this class.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;
import android.widget.Toast;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.WXBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.apache.http.Header;

class WeChatPayCallback extends BaseResponseHandler {

		final ToDoorConfirmOrderActivity activity;

		WeChatPayCallback(ToDoorConfirmOrderActivity confirmorderactivity, Context context, boolean showProgress) {
			super(context, showProgress);
			activity = confirmorderactivity;
		}

		@Override
		public void onSuccess(int statusCode, Header headers[], String responseBody) {
			Response response = (Response) JsonUtil.parseJson(activity, responseBody, Response.class);
			if (response != null) {
				if ("1".equals(response.getCode())) { // 成功
					LogUtil.info("ToDoorConfirmOrderActivity", response.getResult());
					WXBean wxBean = (WXBean) JsonUtil.parseJson(activity, response.getResult(),
							WXBean.class);
					if (wxBean != null) {
						PayReq pay_req = new PayReq();
						// The app id is taken from the reply and registered just before the
						// request that uses it is sent.
						activity.wxApi.registerApp(wxBean.getAppid());
						pay_req.appId = wxBean.getAppid();
						pay_req.partnerId = wxBean.getPartnerid();
						pay_req.prepayId = wxBean.getPrepayid();
						pay_req.nonceStr = wxBean.getNoncestr();
						pay_req.timeStamp = wxBean.getTimestamp();
						pay_req.packageValue = wxBean.getPackageStr();
						// All request fields, including the signature, are copied from the reply
						// as given; unlike the Alipay flow, nothing is signed locally.
						pay_req.sign = wxBean.getSign();
						 Toast.makeText(activity,"正在调起微信支付....",Toast.LENGTH_SHORT).show();
						LogUtil.info("ToDoorConfirmOrderActivity", wxBean.toString());
						activity.wxApi.sendReq(pay_req);
						AppConfig.EMPTY_TOKEN = "";
						// WeChatPayFinishTask finishes the page after 1000 ms, once the toast has
						// shown and the request has been handed off.
						activity.handler.postDelayed(new WeChatPayFinishTask(this), 1000L);
					}
				} 
				if ("2".equals(response.getCode())) { //  失败
					ToastUtil.show(activity, response.getTips());
					LogUtil.info("ToDoorConfirmOrderActivity", response.getTips());
				}
			}
		}
	}

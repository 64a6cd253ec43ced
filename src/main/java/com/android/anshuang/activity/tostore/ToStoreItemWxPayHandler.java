/*
 * Turns a WeChat prepay reply into a PayReq. On code "1" it parses the WXBean and registers its
 * app id with the activity's wxApi. It then copies the signed fields into the request and sends
 * it, sets a shared config value, and posts FinishActivityTask to close the screen one second
 * later. Code "2" shows and logs the tip. A reply or bean that fails to parse stops before any
 * request is built.
 */
package com.android.anshuang.activity.tostore;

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

class ToStoreItemWxPayHandler extends BaseResponseHandler {
	final ToStoreItemConfirmOrderActivity activity;
	ToStoreItemWxPayHandler(ToStoreItemConfirmOrderActivity activity, Context baseContext, boolean hasSuccessTip) {
		super(baseContext, hasSuccessTip);
		this.activity = activity;
	}
	@Override
	public void onSuccess(int arg0, Header[] arg1, String res) {
		Response response = JsonUtil.parseJson(activity, res, Response.class);
		String result = null;
		WXBean wx = null;
		if(response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			LogUtil.info("ToStoreItemConfirmOrderActivity", response.getResult());
			result = response.getResult();
			wx = JsonUtil.parseJson(activity, result, WXBean.class);
			if(wx == null) {
				return;
			}
				PayReq request = new PayReq();
				// The app id is registered with the API object before the request carrying the
				// same id is sent.
				activity.wxApi.registerApp(wx.getAppid());
				request.appId = wx.getAppid();
				request.partnerId = wx.getPartnerid();
				request.prepayId = wx.getPrepayid();
				request.nonceStr = wx.getNoncestr();
				request.timeStamp = wx.getTimestamp();
				request.packageValue = wx.getPackageStr();
				request.sign = wx.getSign();
				Toast.makeText(activity, "正在调起微信支付....", Toast.LENGTH_SHORT).show();
				LogUtil.info("ToStoreItemConfirmOrderActivity", wx.toString());
				activity.wxApi.sendReq(request);
				// EMPTY_TOKEN is a static, process-wide value, and it stays set after this screen
				// finishes.
				AppConfig.EMPTY_TOKEN = "FromStore";
				activity.handler.postDelayed(new FinishActivityTask(this), 1000);
		}
		
		if ("2".equals(response.getCode())) {
			ToastUtil.show(activity, response.getTips());
			LogUtil.info("ToStoreItemConfirmOrderActivity", response.getTips());
		}
	}
}

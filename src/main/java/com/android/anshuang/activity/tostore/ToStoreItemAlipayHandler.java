/*
 * Handles the Alipay-parameter reply for ToStoreItemConfirmOrderActivity. On code "1" it builds
 * the order string and asks the activity to sign it with the returned key. It then joins the
 * encoded signature and sign type and starts an ItemAlipayPayTask on a new thread. On code "2" it
 * toasts and logs the server tip. An unparsable reply, an unparsable payload or any other code
 * stops without further action.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

class ToStoreItemAlipayHandler extends BaseResponseHandler {
	final ToStoreItemConfirmOrderActivity activity;
	ToStoreItemAlipayHandler(ToStoreItemConfirmOrderActivity activity, Context baseContext, boolean hasSuccessTip) {
		super(baseContext, hasSuccessTip);
		this.activity = activity;
	}
	@Override
	public void onSuccess(int arg0, Header[] arg1, String result) {
		Response response;
		response = JsonUtil.parseJson(activity, result, Response.class);
		if(response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			AlipayBean alipayBean = JsonUtil.parseJson(activity, response.getResult(), AlipayBean.class);
			if(alipayBean != null) {
				String orderInfo = activity.buildAlipayOrderInfo(alipayBean);
				String sign = activity.signContent(orderInfo, alipayBean.getAlipay_private_key());
				try {
					// Encoding keeps characters in the signature intact inside the quoted pay
					// string; if UTF-8 were unsupported, the unencoded value would be sent
					// instead.
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Result shape: orderInfo&sign="encodedSign"&signTypeText, which is the single
				// string handed to PayTask.pay.
				String content = orderInfo + "&sign=\"" + sign + "\"&" + activity.getSignType();
				Runnable payRunnable = new ItemAlipayPayTask(this, content);
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}
		}
		if ("2".equals(response.getCode())) {
			ToastUtil.show(activity, response.getTips());
			LogUtil.info("ToStoreItemConfirmOrderActivity", response.getTips());
		}
	}
}

/*
 * Handles the server reply that carries Alipay order data. On code "1" it builds the order string,
 * signs it with the key from the reply, URL-encodes the signature and starts AlipayPayTask on a
 * new thread. On code "2" it shows and logs the server tips. The activity supplies the order
 * building, the signing and the sign-type parameter.
 */
package com.android.anshuang.activity.todoor;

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

class AlipayOrderCallback extends BaseResponseHandler {

		final ToDoorConfirmOrderActivity activity;

		AlipayOrderCallback(ToDoorConfirmOrderActivity confirmorderactivity, Context context, boolean showProgress) {
			super(context, showProgress);
			activity = confirmorderactivity;
		}

		@Override
		public void onSuccess(int statusCode, Header headers[], String responseBody) {
			Response response = (Response) JsonUtil.parseJson(activity, responseBody, Response.class);
			if (response != null) {
				// Codes "1" and "2" are tested in separate ifs rather than else-if, but they
				// cannot both match, so at most one branch runs.
				if ("1".equals(response.getCode())) { // 成功
					AlipayBean alipayBean = (AlipayBean) JsonUtil.parseJson(activity, response.getResult(),
							AlipayBean.class);
					if (alipayBean != null) {
						String orderInfo = activity.buildAlipayOrderInfo(alipayBean);
						String signedStr = activity.signOrderInfo(orderInfo, alipayBean.getAlipay_private_key());
						try {
							signedStr = URLEncoder.encode(signedStr, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// The result has the form orderInfo&sign="<signature>"&<sign type param>;
						// for example, order a=1 with signature s gives a=1&sign="s"&<type>. If
						// encoding failed, the unencoded signature is used.
						String payInfo = (new StringBuilder(String.valueOf(orderInfo))).append("&sign=\"")
								.append(signedStr).append("\"&").append(activity.getSignTypeParam()).toString();
						Runnable runnable = new AlipayPayTask(this, payInfo);
						Thread payThread = new Thread(runnable);
						payThread.start();
					}
				} 
				if ("2".equals(response.getCode())) { //  失败
					ToastUtil.show(activity, response.getTips());
					LogUtil.info("ToDoorConfirmOrderActivity", response.getTips());
				}
			}
		}
	}

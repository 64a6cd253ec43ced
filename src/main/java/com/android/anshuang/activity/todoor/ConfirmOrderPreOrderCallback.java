/*
 * Fetches the pre-order for the confirm-order page. The raw body is logged first; on code "1" the
 * result JSON is parsed into activity.preOrder, and on code "2" the server tips are only logged,
 * with no toast.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/************************************************************************************
 * 获取预订单信息回调类
 * 
 ************************************************************************************/	
	class ConfirmOrderPreOrderCallback extends BaseResponseHandler {

		final ToDoorConfirmOrderActivity activity;

		ConfirmOrderPreOrderCallback(ToDoorConfirmOrderActivity confirmorderactivity, Context context,
				boolean showProgress) {
			super(context, showProgress);
			activity = confirmorderactivity;
		}

		@Override
		public void onSuccess(int statusCode, Header headers[], String responseBody) {
			LogUtil.info("ToDoorConfirmOrderActivity", responseBody);
			Response response = (Response) JsonUtil.parseJson(activity, responseBody, Response.class);
			if (response != null) {
				if ("1".equals(response.getCode())) {// 成功
					// Assigned directly from the parse result, so preOrder can end up null when
					// parsing yields nothing, replacing any earlier value.
					activity.preOrder = (PreOrderBean) JsonUtil.parseJson(activity, response.getResult(),
							PreOrderBean.class);
					if (activity.preOrder == null) {
					}
				} else if ("2".equals(response.getCode())) {// 失败
					LogUtil.info("ToDoorConfirmOrderActivity", response.getTips());
				}
			}
		}
	}

/*
 * Stores the share URL from a successful reply on the detail activity, and only logs the tips on
 * code "2". Any other code, or a reply that does not parse, changes nothing.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/************************************************************************************
 * 推拿师详情页的请求回调
 * 
 *
 ************************************************************************************/	
	class BodyRunnerDetailCallback extends BaseResponseHandler {

		final BodyRunnerDetailActivity activity;

		BodyRunnerDetailCallback(BodyRunnerDetailActivity bodyrunnerdetailactivity, Context context) {
			super(context);
			activity = bodyrunnerdetailactivity;
		}

		@Override
		public void onSuccess(int statusCode, Header headers[], String responseBody) {
			Response response = (Response) JsonUtil.parseJson(activity, responseBody, Response.class);
			if (response != null) {
				if ("1".equals(response.getCode())) {// 成功
					// Replaces any earlier value; if this request fails, shareUrl keeps whatever
					// it held before.
					activity.shareUrl = response.getResult();
				} else if ("2".equals(response.getCode())) {// 失败
					LogUtil.info("BodyRunnerDetailActivity", response.getTips());
				}
			}
		}
	}

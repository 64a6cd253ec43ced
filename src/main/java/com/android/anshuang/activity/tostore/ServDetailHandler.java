/*
 * Receives one service item's detail for ServDetailActivity. The raw body is logged and parsed as
 * a Response. On code "1", the result becomes a ServDetail stored on the activity, and then
 * updateViews refreshes the page; a null detail skips the refresh. Code "2" is only logged.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ServDetail;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 服务项目详情
 */
class ServDetailHandler extends BaseResponseHandler {

	final ServDetailActivity activity;

	ServDetailHandler(ServDetailActivity activity, Context c) {
		super(c);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String c) {
		LogUtil.info("ServDetailActivity", c);
		Response response = JsonUtil.parseJson(activity, c, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				activity.serviceDetail = JsonUtil.parseJson(activity, response.getResult(), ServDetail.class);
				if (activity.serviceDetail != null) {
					activity.updateViews();
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("ServDetailActivity", response.getTips());
			}
		}
	}
}

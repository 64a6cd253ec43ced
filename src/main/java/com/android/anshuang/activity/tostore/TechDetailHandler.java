/*
 * Receives a technician's detail for TechDetailActivity. The raw body is logged and parsed as a
 * Response. On code "1", the result becomes a TechDetail stored on the activity, and then bindData
 * fills the page; a null detail skips that step. Code "2" is only logged.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.TechDetail;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 技师详情
 */
class TechDetailHandler extends BaseResponseHandler {

	final TechDetailActivity activity;

	TechDetailHandler(TechDetailActivity activity, Context c) {
		super(c);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String c) {
		LogUtil.info("TechDetailActivity", c);
		Response response = JsonUtil.parseJson(activity, c, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				activity.techDetail = JsonUtil.parseJson(activity, response.getResult(), TechDetail.class);
				if (activity.techDetail != null) {
					activity.bindData();
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("TechDetailActivity", response.getTips());
			}
		}
	}
}

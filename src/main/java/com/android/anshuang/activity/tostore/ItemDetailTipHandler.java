/*
 * Parses a server reply for the item detail screen and only writes log lines. Code "1" and code
 * "2" each log, the second with the server's tips, and nothing on screen changes.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * Item详情页请求结果的处理，只记录日志
 */
class ItemDetailTipHandler extends BaseResponseHandler {
	
	final ItemDetailActivity activity;

	ItemDetailTipHandler(ItemDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(this.activity.activity, content,
				Response.class);
		// A null parse result, or any other code, is ignored without feedback.
		if (response != null) {
			if ("1".equals(response.getCode())) {
				LogUtil.info(ItemDetailActivity.TAG, "");
			} else if ("2".equals(response.getCode())) {
				LogUtil.info(ItemDetailActivity.TAG, "" + response.getTips());
			}
		}
	}

}

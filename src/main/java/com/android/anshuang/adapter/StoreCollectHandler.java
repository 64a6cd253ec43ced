/*
 * Handles the reply to OrderAdapter's store-collect request. Code "1" shows a success toast and
 * code "2" shows the server's tips, while a null parse result or any other code shows nothing.
 */
package com.android.anshuang.adapter;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class StoreCollectHandler extends BaseResponseHandler {
	final OrderAdapter ada;

	StoreCollectHandler(OrderAdapter ada, Context context) {
		super(context);
		this.ada = ada;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info("OrderAdapter", content);
		// Unlike the other handlers, no blank check runs first, so an empty body goes straight to
		// the JSON parser.
		Response r = JsonUtil.parseJson(ada.context, content, Response.class);
		if (r != null) {
			if ("1".equals(r.getCode())) {
				ToastUtil.show(ada.context, "店铺收藏成功!");
			} else if ("2".equals(r.getCode())) {
				ToastUtil.show(ada.context, r.getTips());
			}
		}
	}
}

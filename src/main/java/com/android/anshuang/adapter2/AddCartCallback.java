/*
 * Handles the server's reply to a cart request sent by ShopCartAdapter.sendCartRequest. It parses
 * the body into a Response through the adapter's activity and stops when parsing yields null.
 */
package com.android.anshuang.adapter2;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

// 购物车信息回调
class AddCartCallback extends BaseResponseHandler {
	/**
	 * Owning adapter; its activity is the context used for JSON parsing.
	 */
	final ShopCartAdapter adapter;

	AddCartCallback(ShopCartAdapter adapter,Context context) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String data) {
		Response response = JsonUtil.parseJson(
				adapter.activity, data, Response.class);
		if (response == null)
			return;
		if (!"1".equals(response.getCode()))
			if ("2".equals(response.getCode())) {

			}
	}
}

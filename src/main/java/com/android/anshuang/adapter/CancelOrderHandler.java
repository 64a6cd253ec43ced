/*
 * Handles the server's answer to OrderAdapter's cancel-order check. Code "1" opens a confirmation
 * dialog showing the reply's result, and anything else shows a toast saying the order cannot be
 * cancelled.
 */
package com.android.anshuang.adapter;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class CancelOrderHandler extends BaseResponseHandler {
	final OrderAdapter adapter;
	private final long orderId;

	CancelOrderHandler(OrderAdapter adapter, Context context,
			boolean getContentIfFailed, long orderId) {
		super(context, getContentIfFailed);
		this.adapter = adapter;
		this.orderId = orderId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info("OrderAdapter", content);
		// A blank body returns silently, so neither the dialog nor the toast appears.
		if (CommonUtil.isBlank(content))
			return;
		Response r = JsonUtil.parseJson(adapter.context, content,
				Response.class);
		if (r != null && "1".equals(r.getCode())) {
			// Type 1 makes the dialog show its message text, and confirming it submits a cancel
			// for orderId.
			adapter.showDialog(1, r.getResult(),
					"", orderId);
		} else {
			ToastUtil.show(adapter.context, "当前订单不能取消!");
		}

	}
}

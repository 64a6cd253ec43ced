/*
 * Handles the reply to a cancel or delete sent by OrderAdapter.submitOrderOperation. Code "1"
 * shows the adapter's success message and refreshes the orders on whichever screen hosts the
 * adapter. Code "2" shows the server's tips, while other codes and blank bodies do nothing.
 */
package com.android.anshuang.adapter;

import android.content.Context;

import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class OrderActionHandler extends BaseResponseHandler {
	final OrderAdapter adapter;

	OrderActionHandler(
			OrderAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info("OrderAdapter", content);
		if (CommonUtil.isBlank(content))
			return;
		Response r = JsonUtil.parseJson(adapter.context, content,
				Response.class);
		if (r != null && "1".equals(r.getCode())) {
			// adapter.message was set by submitOrderOperation before the request went out, so it
			// matches the operation that was sent.
			ToastUtil.show(adapter.context, adapter.message);
			
			if (adapter.context != null) {
				// On MineOrderActivity the list is reloaded directly; on MainActivity the order
				// fragment's onResume is called, but only if that fragment exists.
				if (adapter.context instanceof MineOrderActivity) {
					((MineOrderActivity) adapter.context).loadOrders(true);
				} else if (adapter.context instanceof MainActivity) {
					// 刷新主界面的订单页
					if (((MainActivity) adapter.context)
							.getOrderFragment() != null) {
						((MainActivity) adapter.context)
								.getOrderFragment().onResume();
					}
				}
			}
			
		} else if (r != null && "2".equals(r
				.getCode())) {
			ToastUtil.show(
					adapter.context, r.getTips());
		}
	}
}

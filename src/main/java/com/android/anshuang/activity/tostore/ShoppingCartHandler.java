/*
 * Loads the customer's cart for StoreDetailActivity and replays it into the item list. On code "1"
 * it resets the adapter total, applies each cart entry's count to its item, then refreshes both
 * lists. Code "2" changes nothing.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.CustomerShoppingCartBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 获取购物车
 * 
 *
 */
class ShoppingCartHandler extends BaseResponseHandler {

	final StoreDetailActivity activity;

	ShoppingCartHandler(final StoreDetailActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		LogUtil.info("StoreDetailActivity", responseString);
		Response response = JsonUtil.parseJson(activity, responseString, Response.class);
		if (response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {// 查询成功
			activity.customerCartItems = JsonUtil.parseJson(activity, response.getResult(), new ShoppingCartTypeToken(this));
			// Without the parsed cart or the right adapter there is nothing to apply the entries
			// to, so the reply is dropped.
			if(activity.customerCartItems==null || activity.rightAdapter == null) {
				return ;
			}
			// The total is reset before the loop, so whatever updateSelection does to it starts
			// from 0.0 for this reply.
			activity.rightAdapter.setTotal(0.0);
			for(CustomerShoppingCartBean cusCartbean : activity.customerCartItems) {
				// indexOfMenuItem maps each entry's menu id to a position, and the false flag,
				// item id and count are passed on as given.
				activity.rightAdapter.updateSelection(activity.indexOfMenuItem(cusCartbean.getItemMenuId()), false, cusCartbean.getItemId(), cusCartbean.getItemNum());
			}
			// Both adapters are notified once, after every entry has been applied.
			activity.rightAdapter.notifyDataSetChanged();
			activity.leftAdapter.notifyDataSetChanged();
		} else if("2".equals(response.getCode())) {// 查询失败
		}
	}
}

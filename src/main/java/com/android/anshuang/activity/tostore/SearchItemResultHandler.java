/*
 * Handles the first response of a service item search. A reply that fails to parse, or parses to
 * null, shows a toast. In the list branches the result is parsed into a new items list,
 * loadedCount grows by its size, hasHeaderItem is set and a fresh StoreItemListAdapter replaces
 * the list view's adapter. Another branch only logs the tips and stops load more.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.StoreItemListAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 显示服务搜索的结果的处理器的类
 */
class SearchItemResultHandler extends BaseResponseHandler {
	
	final SearchItemResultActivity activity;

	SearchItemResultHandler(
			SearchItemResultActivity activity, Context context,
			boolean forceHint) {
		super(context, forceHint);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info(SearchItemResultActivity.TAG, content);
		Response response = null;
		// Parse exceptions are swallowed here, so a malformed body takes the same path as a null
		// response.
		try {
			response = JsonUtil.parseJson(this.activity, content, Response.class);
		} catch (Exception e) {
		}
		if (response == null) {
			ToastUtil.show(this.activity, "");
		} else {
			if ("".equals(response.getCode())) {
				this.activity.items = JsonUtil.parseJson(this.activity, response.getResult(), new ServiceItemListType(this));
				// The header branch needs a non-empty list. An empty list leaves the old adapter
				// and count as they were.
				if (this.activity.items != null && !this.activity.items.isEmpty()) {
					this.activity.loadedCount += this.activity.items.size();
					ListViewUtil.updateLoadMore(this.activity.listView, this.activity.loadedCount);
					this.activity.hasHeaderItem = true;
					this.activity.adapter = new StoreItemListAdapter(this.activity.activity, this.activity.items, this.activity.keyword, this.activity.hasHeaderItem);
					this.activity.listView.setAdapter(this.activity.adapter);
				}
			} else if ("".equals(response.getCode())) {
				LogUtil.info(SearchItemResultActivity.TAG, response.getTips());
				this.activity.listView.stopLoadMore();
			} else if ("".equals(response.getCode())) {
				// hasHeaderItem is cleared before the adapter is built, so the new adapter is
				// created without the header flag.
				this.activity.hasHeaderItem = false;
				this.activity.items = JsonUtil.parseJson(this.activity, response.getResult(), new ServiceItemListRefreshType(this));
				if (this.activity.items != null) {
					this.activity.loadedCount += this.activity.items.size();
					ListViewUtil.updateLoadMore(this.activity.listView, this.activity.loadedCount);
					this.activity.adapter = new StoreItemListAdapter(this.activity.activity, this.activity.items, this.activity.keyword, this.activity.hasHeaderItem);
					this.activity.listView.setAdapter(this.activity.adapter);
				}
			}
		}
	}

}

/*
 * Handles the first response of a store search on the search result screen. A body that fails to
 * parse shows a toast. Code "1" fills stores, marks a header item and binds a new
 * StoreListAdapter. Code "2" only logs the tips. Code "3" parses the result without the header
 * flag and also binds a new adapter. In both list branches loadedCount grows by the list size and
 * the load more footer is updated.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.StoreListAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 显示搜索结果的处理器
 */
class SearchResultHandler extends BaseResponseHandler {
	
	final SearchResultActivity activity;

	SearchResultHandler(SearchResultActivity activity, Context context,
			boolean forceHint) {
		super(context, forceHint);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info("SearchResultActivity", content);
		Response response = null;
		try {
			response = JsonUtil.parseJson(this.activity, content, Response.class);
		} catch (Exception e) {
		}
		if (response == null) {
			ToastUtil.show(this.activity, "");
		} else {
			if ("1".equals(response.getCode())) {
				this.activity.stores = JsonUtil.parseJson(this.activity, response.getResult(), new StoreListType(this));
				// Code "1" needs a non-empty list. An empty list keeps the previous adapter and
				// count.
				if (this.activity.stores != null && !this.activity.stores.isEmpty()) {
					this.activity.loadedCount += this.activity.stores.size();
					ListViewUtil.updateLoadMore(this.activity.listView, this.activity.loadedCount);
					this.activity.hasHeaderItem = true;
					this.activity.adapter = new StoreListAdapter(this.activity, null, this.activity.stores, null, this.activity.keyword, this.activity.hasHeaderItem);
					this.activity.listView.setAdapter(this.activity.adapter);
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("SearchResultActivity",response.getTips());
			} else if ("3".equals(response.getCode())) {
				// hasHeaderItem is cleared before the adapter is built, so it is created without
				// the header flag. Unlike code "1", an empty list is still bound.
				this.activity.hasHeaderItem = false;
				this.activity.stores = JsonUtil.parseJson(this.activity, response.getResult(), new StoreListRefreshType(this));
				if (this.activity.stores != null) {
					this.activity.loadedCount += this.activity.stores.size();
					ListViewUtil.updateLoadMore(this.activity.listView, this.activity.loadedCount);
					this.activity.adapter = new StoreListAdapter(this.activity, null, this.activity.stores, null, this.activity.keyword, this.activity.hasHeaderItem);
					this.activity.listView.setAdapter(this.activity.adapter);
				}
			}
		}
	}

}

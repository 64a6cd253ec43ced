/*
 * Merges a page of store search results into the search result screen's existing stores list. Code
 * "1" parses the page. Replace mode then clears and refills the list and sets loadedCount to the
 * page size, while append mode adds to both. Code "2" stops the load more spinner.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.Store;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import java.util.List;

import org.apache.http.Header;

/**
 * 显示分页的处理器
 */
class SearchResultPageHandler extends BaseResponseHandler {
	
	final SearchResultActivity activity;
	private final boolean replace;

	SearchResultPageHandler(SearchResultActivity activity, Context context,
			boolean replace) {
		super(context);
		this.activity = activity;
		this.replace = replace;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info("SearchResultActivity", content);
		Response response = JsonUtil.parseJson(this.activity, content, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				List<Store> storeList = JsonUtil.parseJson(this.activity.activity, response.getResult(), new StoreListPageType(this));
				// The page is dropped if it fails to parse or if the first search has not yet
				// created the stores list. Otherwise the adapter set by that search is refreshed
				// in place.
				if (storeList != null && this.activity.stores != null) {
					if (this.replace){
						this.activity.stores.clear();
						this.activity.stores.addAll(storeList);
						this.activity.loadedCount = storeList.size();
						ListViewUtil.updateLoadMore(this.activity.listView, this.activity.loadedCount);
						this.activity.adapter.notifyDataSetChanged();
					} else {
						this.activity.loadedCount += storeList.size();
						this.activity.stores.addAll(storeList);
						ListViewUtil.updateLoadMore(this.activity.listView, this.activity.loadedCount);
						this.activity.adapter.notifyDataSetChanged();
					}
				}
			} else if ("2".equals(response.getCode())) {
				this.activity.listView.stopLoadMore();
			}
		}
	}

}

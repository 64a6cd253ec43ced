/*
 * Merges one page of service item search results into the result screen's list. A code "1" reply
 * is parsed into ServiceItem objects. Replace mode swaps the whole list and resets loadedCount to
 * the page size. Append mode adds the page and grows loadedCount. Either way the load more footer
 * and the adapter are refreshed. A code "2" reply stops the load more spinner.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.StoreItemListAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import java.util.List;

import org.apache.http.Header;

/**
 * 进行分页的处理器
 */
class SearchItemPageHandler extends BaseResponseHandler {

	final SearchItemResultActivity activity;
	private final boolean replace;

	SearchItemPageHandler(SearchItemResultActivity activity, Context context,
			boolean replace) {
		super(context);
		this.activity = activity;
		this.replace = replace;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info(SearchItemResultActivity.TAG, content);
		Response response = JsonUtil.parseJson(this.activity, content, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				List<ServiceItem> items = JsonUtil.parseJson(this.activity.activity, response.getResult(), new ServiceItemPageType(this));
				// Nothing is merged if the page fails to parse or the activity has no items list
				// yet.
				if (items != null && this.activity.items != null) {
					// The adapter is created on the first page that arrives and is bound to the
					// activity's items list, so later changes to that list show after
					// notifyDataSetChanged.
					if (this.activity.adapter == null) {
						this.activity.adapter = new StoreItemListAdapter(this.activity.activity, this.activity.items, this.activity.keyword, this.activity.hasHeaderItem);
						this.activity.listView.setAdapter(this.activity.adapter);
					}
					if (this.replace) {
						this.activity.items.clear();
						this.activity.items.addAll(items);
						this.activity.loadedCount = items.size();
						ListViewUtil.updateLoadMore(this.activity.listView, this.activity.loadedCount);
						this.activity.adapter.notifyDataSetChanged();
					} else {
						this.activity.loadedCount += items.size();
						this.activity.items.addAll(items);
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

/*
 * Handles a page reply for StoreItemListActivity. The envelope is parsed, and on code "1" the
 * result list is shown through a newly built StoreItemListAdapter set on storeListView. Code "2"
 * only logs the tips. Any other code, or an envelope that fails to parse, changes nothing.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.StoreItemListAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 加载更多监听
 */
class StoreItemLoadMoreHandler extends BaseResponseHandler {
	final StoreItemListActivity activity;
	
	StoreItemLoadMoreHandler(StoreItemListActivity activity, Context context, boolean alertMsg) {
		super(context, alertMsg);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// 解析数据
		Response response = JsonUtil.parseJson(activity.activity, content, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				// serviceItems is replaced by this page alone, while loadedCount keeps growing, e.g. 10
				// then 10 gives 20. The list height follows loadedCount, and a new adapter is set
				// each time.
				activity.serviceItems = JsonUtil.parseJson(activity.activity, response.getResult(), new StoreItemListTypeToken(this));
				// If the result doesn't parse into a list, serviceItems is left null and no
				// adapter is set, so the previous adapter stays on screen.
				if (activity.serviceItems != null) {
					if (activity.serviceItems != null) {
						activity.loadedCount += activity.serviceItems.size();
						ListViewUtil.updateLoadMore(activity.storeListView, activity.loadedCount);
						activity.adapter = new StoreItemListAdapter(activity.activity, activity.serviceItems);
						activity.storeListView.setAdapter(activity.adapter);
					}
				}
			} else if ("2".equals(response.getCode())) {
				// Unlike StoreItemListResponseHandler, code "2" here neither stops load-more nor
				// touches the list.
				LogUtil.info(StoreItemListActivity.TAG, response.getTips());
			}
		}
	}
}

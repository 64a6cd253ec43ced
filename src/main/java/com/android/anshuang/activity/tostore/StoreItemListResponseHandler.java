/*
 * Applies one page of service items to StoreItemListActivity, either replacing or appending
 * according to a refresh flag fixed at construction. Both modes keep activity.serviceItems as the
 * same list object once it exists, so after the first adapter is built, notifyDataSetChanged is
 * enough. loadedCount tracks the rows held and feeds updateLoadMore.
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 商家服务响应监听
 */
class StoreItemListResponseHandler extends BaseResponseHandler {
	/**
	 * Set once per request. True clears and refills serviceItems, while false appends this page to
	 * them.
	 */
	private final boolean refresh;
	final StoreItemListActivity activity;
	
	StoreItemListResponseHandler(StoreItemListActivity activity, Context context, boolean refresh) {
		super(context);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// 解析数据
		Response response = JsonUtil.parseJson(activity.activity, content, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				List<ServiceItem> items = JsonUtil.parseJson(activity.activity, response.getResult(), new StoreItemResponseTypeToken(this));
				if (items != null) {
					if (refresh) {// 刷新
						if (items != null) {
							if (activity.serviceItems != null) {
								// The list is cleared in place rather than replaced, so an
								// existing adapter still holds the same reference.
								activity.serviceItems.clear();
							} else {
								activity.serviceItems = new ArrayList<ServiceItem>();
							}
							activity.serviceItems.addAll(items);
							// A refresh resets the count to the new size, e.g. 30 shown and 10
							// returned gives 10.
							activity.loadedCount = activity.serviceItems.size();
							ListViewUtil.updateLoadMore(activity.storeListView, activity.loadedCount);
							if (activity.adapter != null) {
								activity.adapter.notifyDataSetChanged();
							} else {
								// The adapter is built only once. Later refreshes refill the same
								// list and notify it.
								activity.adapter = new StoreItemListAdapter(activity.activity, activity.serviceItems);
								activity.storeListView.setAdapter(activity.adapter);
							}
						}
					} else {// 加载
						if (items != null) {
							if (activity.serviceItems == null) {
								activity.serviceItems = new ArrayList<ServiceItem>();
							}
							activity.serviceItems.addAll(items);
							// Appending grows the count by the page size, e.g. 10 then 10 gives
							// 20.
							activity.loadedCount += items.size();
							ListViewUtil.updateLoadMore(activity.storeListView, activity.loadedCount);
							// Append mode expects an adapter already created by an earlier
							// refresh.
							activity.adapter.notifyDataSetChanged();
						}
					}
				}
			} else if ("2".equals(response.getCode())) {
				// Code "2" is logged and then storeListView.stopLoadMore() is called. Other codes change nothing.
				LogUtil.info(StoreItemListActivity.TAG, response.getTips());
				activity.storeListView.stopLoadMore();
			}
		}
	}
	
}

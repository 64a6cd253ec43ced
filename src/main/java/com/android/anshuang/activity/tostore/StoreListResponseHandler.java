/*
 * Applies one page of stores to StoreListActivity, replacing or appending according to the refresh
 * flag fixed at construction. activity.stores stays the same list object once created, so
 * notifying the existing RecommendStoreAdapter is enough after the first page. loadedCount follows
 * the rows held and feeds updateLoadMore.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.RecommendStoreAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.Store;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 响应监听
 */
class StoreListResponseHandler extends BaseResponseHandler {
	/**
	 * True clears and refills stores, while false appends this page to them.
	 */
	private final boolean refresh;
	final StoreListActivity activity;
	
	StoreListResponseHandler(StoreListActivity activity, Context context, boolean refresh) {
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
				List<Store> stores = JsonUtil.parseJson(activity.activity, response.getResult(), new StoreResponseTypeToken(this));
				if (stores != null) {
					if (refresh) {// 刷新
						if (stores != null) {
							if (activity.stores != null) {
								// Cleared in place, so an adapter built earlier still points at
								// this list.
								activity.stores.clear();
							} else {
								activity.stores = new ArrayList<Store>();
							}
							activity.stores.addAll(stores);
							// A refresh resets the count to the new size, e.g. 25 before and 10
							// returned gives 10.
							activity.loadedCount = activity.stores.size();
							ListViewUtil.updateLoadMore(activity.storeList, activity.loadedCount);
							if (activity.storeAdapter != null) {
								activity.storeAdapter.notifyDataSetChanged();
							} else {
								// Created only when no adapter exists. Later refreshes reuse it
								// through notifyDataSetChanged.
								activity.storeAdapter = new RecommendStoreAdapter(activity.activity, activity.stores);
								activity.storeList.setAdapter(activity.storeAdapter);
							}
						}
					} else {// 加载
						if (stores != null) {
							if (activity.stores == null) {
								activity.stores = new ArrayList<Store>();
							}
							activity.stores.addAll(stores);
							// Appending adds the page size, e.g. 10 then 10 gives 20.
							activity.loadedCount += stores.size();
							ListViewUtil.updateLoadMore(activity.storeList, activity.loadedCount);
							// Append expects an adapter set by an earlier refresh or load.
							activity.storeAdapter.notifyDataSetChanged();
						}
					}
				}
			} else if ("2".equals(response.getCode())) {
				// Code "2" is logged and storeList.stopLoadMore() is called. A null list from code "1"
				// changes nothing.
				LogUtil.info(StoreListActivity.TAG, response.getTips());
				activity.storeList.stopLoadMore();
			}
		}
	}
}

/*
 * Handles a page reply for StoreListActivity. Once the envelope parses, code "1" turns the result
 * into the stores list and shows it through a fresh RecommendStoreAdapter that is also given
 * storeList. Code "2" only logs the tips. Other codes, and envelopes that fail to parse, change
 * nothing.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.RecommendStoreAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 加载监听
 */
class StoreListLoadHandler extends BaseResponseHandler {
	final StoreListActivity activity;
	
	StoreListLoadHandler(StoreListActivity activity, Context context, boolean alertMsg) {
		super(context, alertMsg);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// 解析数据
		Response response = JsonUtil.parseJson(activity.activity, content, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				// stores is replaced by this page while loadedCount accumulates, e.g. 5 then 5
				// gives 10. The list height uses the total.
				activity.stores = JsonUtil.parseJson(activity.activity, response.getResult(), new StoreListTypeToken(this));
				// A null result leaves stores null and keeps the previous adapter on screen.
				if (activity.stores != null) {
					if (activity.stores != null) {
						activity.loadedCount += activity.stores.size();
						ListViewUtil.updateLoadMore(activity.storeList, activity.loadedCount);
						activity.storeAdapter = new RecommendStoreAdapter(activity.activity, activity.stores);
						// The adapter receives storeList before it is attached.
						// StoreListResponseHandler builds its adapter without this call.
						activity.storeAdapter.setListView(activity.storeList);
						activity.storeList.setAdapter(activity.storeAdapter);
					}
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info(StoreListActivity.TAG, response.getTips());
			}
		}
	}
}

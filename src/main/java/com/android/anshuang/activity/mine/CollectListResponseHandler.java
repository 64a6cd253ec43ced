/*
 * Loads MineCollectActivity's collected stores in one request and rebinds a fresh
 * RecommendStoreAdapter over activity.stores for each handled outcome. Only code "1" replaces
 * stores and raises storeLoadedNum. An unparsable body, code "2" and a failed request all rebind
 * the existing stores and reprint the old count. Unlike the page handlers, this one passes
 * isShowProgress to the base class.
 */
package com.android.anshuang.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.anshuang.adapter3.RecommendStoreAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class CollectListResponseHandler extends BaseResponseHandler {

	final MineCollectActivity activity;

	CollectListResponseHandler(MineCollectActivity activity, Context ctx,
			boolean isShowProgress) {
		super(ctx, isShowProgress);
		this.activity = activity;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		LogUtil.info("MineCollectActivity", res);
		Response response = JsonUtil.parseJson(activity, res, Response.class);
		if (response == null) {
			// 加载门店失败，使用旧数据
			activity.storeAdapter = new RecommendStoreAdapter(activity,
					activity.stores);
			activity.storeList.setAdapter(activity.storeAdapter);
			// 显示当前加载数目
			activity.storeNumView.setText("(" + activity.storeLoadedNum
					+ ")");
		} else if ("1".equals(response.getCode())) {
			// The parsed list replaces stores outright, but its size is added to the existing
			// count: starting at 4 with 6 parsed stores, the label shows (10).
			activity.stores = JsonUtil.parseJson(activity, response.getResult(),
					new CollectStoreListType(this));
			// If parsing yields null, stores becomes null and the count stays as it was, so the
			// adapter below is built over null.
			if (activity.stores != null) {
				activity.storeLoadedNum += activity.stores.size();
			}
			
			// The list height is recalculated only on this success branch; the other branches just
			// rebind.
			ListViewUtil.updateLoadMore(activity.storeList,
					activity.storeLoadedNum);
			activity.storeAdapter = new RecommendStoreAdapter(activity,
					activity.stores);
			activity.storeList.setAdapter(activity.storeAdapter);
			// 显示当前加载数目
			activity.storeNumView.setText("(" + activity.storeLoadedNum
					+ ")");

		} else if ("2".equals(response.getCode())) {
			LogUtil.info("MineCollectActivity", response.getTips());
			activity.storeAdapter = new RecommendStoreAdapter(activity,
					activity.stores);
			activity.storeList.setAdapter(activity.storeAdapter);
			// 显示当前加载数目
			activity.storeNumView.setText("(" + activity.storeLoadedNum
					+ ")");

		}
		
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] res,
			Throwable error) {
		// The base failure handling runs first, and then the old stores are rebound with the old
		// count, as in the other non-success branches.
		super.onFailure(statusCode, headers, res, error);
		activity.storeAdapter = new RecommendStoreAdapter(activity,
				activity.stores);
		activity.storeList.setAdapter(activity.storeAdapter);
		// 显示当前加载数目
		activity.storeNumView.setText("(" + activity.storeLoadedNum
				+ ")");
	}
}

/*
 * Applies pages of collected Store entries to MineCollectActivity, building adapters with
 * activity.activity as their first argument. In refresh mode an unparsable page clears the stores,
 * the first page creates a new list and adapter, and later refreshes refill the existing list in
 * place. In load-more mode the page is appended, and a list and adapter are created first if
 * needed. Each path keeps stores, storeLoadedNum, the adapter, the list height and the count label
 * in step. Code "2" stops load-more, and each finish updates the refresh time.
 */
package com.android.anshuang.activity.mine;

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

class CollectStorePageHandler extends BaseResponseHandler {

	final MineCollectActivity activity;
	/**
	 * Taken from the constructor's isShowProgress argument, which is not passed on to the base
	 * handler.
	 */
	private final boolean refresh;

	CollectStorePageHandler(MineCollectActivity activity, Context ctx,
			boolean isShowProgress) {
		super(ctx);
		this.activity = activity;
		this.refresh = isShowProgress;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		LogUtil.info("MineCollectActivity", res);
		Response response = JsonUtil.parseJson(activity, res, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				if (refresh) {
					List<Store> stores = JsonUtil.parseJson(activity, response.getResult(),
							new StoreRefreshListType(this));
					// A refresh with no parsable list sets stores to null and the count to 0 and
					// binds an adapter over null, leaving the label text unchanged.
					if (stores == null) {
						activity.stores = null;
						activity.storeLoadedNum = 0;
						activity.storeAdapter = new RecommendStoreAdapter(
								activity.activity, activity.stores);
						activity.storeList.setAdapter(activity.storeAdapter);
					} else if (activity.stores == null || stores == null) {
						// With no existing list, the page is copied into a new ArrayList and a new
						// adapter is bound, since there is none to notify.
						activity.stores = new ArrayList<Store>(stores);
						activity.storeLoadedNum = activity.stores.size();
						activity.storeAdapter = new RecommendStoreAdapter(
								activity.activity, activity.stores);
						activity.storeList.setAdapter(activity.storeAdapter);
						// 根据加载数量重新调整列表高度
						ListViewUtil.updateLoadMore(activity.storeList,
								activity.storeLoadedNum);
						// 显示当前加载数目
						activity.storeNumView.setText("(" + activity.storeLoadedNum
								+ ")");
					} else {
						// The existing list is refilled in place, so the bound adapter picks up
						// the change through notifyDataSetChanged.
						activity.stores.clear();
						activity.stores.addAll(stores);
						activity.storeLoadedNum = activity.stores.size();
						// 根据加载数量重新调整列表高度
						ListViewUtil.updateLoadMore(activity.storeList,
								activity.storeLoadedNum);
						activity.storeAdapter.notifyDataSetChanged();
						// 显示当前加载数目
						activity.storeNumView.setText("(" + activity.storeLoadedNum
								+ ")");
					}
				} else {
					List<Store> stores = JsonUtil.parseJson(activity, response.getResult(),
							new StoreLoadMoreListType(this));
					if (stores != null) {
						// A load-more that comes before any refresh creates the list and adapter,
						// so the append has a target.
						if (activity.stores == null) {
							activity.stores = new ArrayList<Store>();
							activity.storeAdapter = new RecommendStoreAdapter(
									activity.activity, activity.stores);
							activity.storeList.setAdapter(activity.storeAdapter);
						}
						activity.stores.addAll(stores);
						// The count grows by the page size: 12 loaded plus 6 new stores shows
						// (18).
						activity.storeLoadedNum = activity.storeLoadedNum
								+ stores.size();
						// 根据加载数量重新调整列表高度
						ListViewUtil.updateLoadMore(activity.storeList,
								activity.storeLoadedNum);
						activity.storeAdapter.notifyDataSetChanged();
						// 显示当前加载数目
						activity.storeNumView.setText("(" + activity.storeLoadedNum
								+ ")");
					}
				}
			} else if ("2".equals(response.getCode())) {
				// Code "2" means no more pages, so the list's load-more is stopped.
				activity.storeList.stopLoadMore();
				LogUtil.info("MineCollectActivity", response.getTips());
			}
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.updateRefreshTime();
	}
}

/*
 * Applies pages of collected ServiceItem entries to MineCollectActivity. In refresh mode the page
 * replaces the data: an unparsable page clears it, the first page creates a new list and adapter,
 * and later refreshes refill the existing list in place. In load-more mode the page is appended,
 * and a list and adapter are created first if none exist. Each path keeps serviceItems,
 * itemLoadedNum, the adapter, the list height and the count label together. Code "2" ends
 * load-more, and each finish updates the activity's refresh time.
 */
package com.android.anshuang.activity.mine;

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

class CollectServicePageHandler extends BaseResponseHandler {

	final MineCollectActivity activity;
	/**
	 * Taken from the constructor's isShowProgress argument, which is not passed on to the base
	 * handler.
	 */
	private final boolean refresh;

	CollectServicePageHandler(MineCollectActivity activity, Context ctx,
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
					List<ServiceItem> serviceItems = JsonUtil.parseJson(activity, response.getResult(),
							new ServiceRefreshListType(this));
					// A refresh with no parsable list resets the count to 0, shows (0) and binds
					// an adapter over null.
					if (serviceItems == null) {
						activity.serviceItems = null;
						activity.itemLoadedNum = 0;
						activity.collectAdapter = new StoreItemListAdapter(activity,
								activity.serviceItems);
						activity.itemList.setAdapter(activity.collectAdapter);
						// 显示当前加载数目
						activity.itemNumView.setText("(" + activity.itemLoadedNum + ")");
					} else if (activity.serviceItems == null || serviceItems == null) {
						// The first refresh has no list or adapter to reuse, so it copies the page
						// into a new ArrayList and binds a new adapter instead of notifying one.
						activity.serviceItems = new ArrayList<ServiceItem>(serviceItems);
						activity.itemLoadedNum = activity.serviceItems.size();
						activity.collectAdapter = new StoreItemListAdapter(activity,
								activity.serviceItems);
						activity.itemList.setAdapter(activity.collectAdapter);
						// 根据加载数量重新调整列表高度
						ListViewUtil.updateLoadMore(activity.itemList,
								activity.itemLoadedNum);
						// 显示当前加载数目
						activity.itemNumView.setText("(" + activity.itemLoadedNum + ")");
					} else {
						// An existing list is refilled in place, so the adapter already holding it
						// only needs notifyDataSetChanged.
						activity.serviceItems.clear();
						activity.serviceItems.addAll(serviceItems);
						activity.itemLoadedNum = activity.serviceItems.size();
						// 根据加载数量重新调整列表高度
						ListViewUtil.updateLoadMore(activity.itemList,
								activity.itemLoadedNum);
						activity.collectAdapter.notifyDataSetChanged();
						// 显示当前加载数目
						activity.itemNumView.setText("(" + activity.itemLoadedNum + ")");
					}
				} else {
					List<ServiceItem> serviceItems = JsonUtil.parseJson(activity, response.getResult(),
							new ServiceLoadMoreListType(this));
					if (serviceItems != null) {
						// A load-more that arrives before any list exists starts an empty list and
						// adapter, so the append below has a target.
						if (activity.serviceItems == null) {
							activity.serviceItems = new ArrayList<ServiceItem>();
							activity.collectAdapter = new StoreItemListAdapter(activity,
									activity.serviceItems);
							activity.itemList.setAdapter(activity.collectAdapter);
						}
						activity.serviceItems.addAll(serviceItems);
						// The count grows by the page size: 20 loaded plus a page of 10 shows
						// (30).
						activity.itemLoadedNum = activity.itemLoadedNum + serviceItems.size();
						// 根据加载数量重新调整列表高度
						ListViewUtil.updateLoadMore(activity.itemList,
								activity.itemLoadedNum);
						activity.collectAdapter.notifyDataSetChanged();
						// 显示当前加载数目
						activity.itemNumView.setText("(" + activity.itemLoadedNum + ")");
					}
				}
			} else if ("2".equals(response.getCode())) {
				// Code "2" marks that no pages remain and stops the list's load-more.
				activity.itemList.stopLoadMore();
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

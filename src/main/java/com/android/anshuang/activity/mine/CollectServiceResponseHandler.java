/*
 * Loads the whole collected-service list in one request and rebinds a new StoreItemListAdapter
 * over activity.serviceItems for each handled outcome. Code "1" replaces serviceItems and adds
 * their size to itemLoadedNum. Code "2" and request failure rebind the existing items and reprint
 * the count, while an unparsable outer body changes nothing. JsonUtil receives activity.activity
 * as its context argument here.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter3.StoreItemListAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class CollectServiceResponseHandler extends BaseResponseHandler {

	final MineCollectActivity activity;

	CollectServiceResponseHandler(MineCollectActivity activity,
			Context ctx, boolean isShowProgress) {
		super(ctx, isShowProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		Response response = JsonUtil.parseJson(activity.activity, res, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				activity.serviceItems = JsonUtil.parseJson(activity.activity, response.getResult(),
						new CollectServiceListType(this));
				// A null parse leaves the count unchanged and binds an adapter over null.
				if (activity.serviceItems == null) {
					activity.collectAdapter = new StoreItemListAdapter(activity,
							activity.serviceItems);
					activity.itemList.setAdapter(activity.collectAdapter);
					// 显示当前加载数目
					activity.itemNumView.setText("(" + activity.itemLoadedNum + ")");
				} else if (activity.serviceItems != null) {
					if (activity.serviceItems != null) {
						// The count is added to, not set: from 3 with 5 parsed items it becomes 8.
						activity.itemLoadedNum += activity.serviceItems.size();
					}
					
					// The list height is recalculated only when items were parsed.
					ListViewUtil.updateLoadMore(activity.itemList,
							activity.itemLoadedNum);
					activity.collectAdapter = new StoreItemListAdapter(activity,
							activity.serviceItems);
					activity.itemList.setAdapter(activity.collectAdapter);
					// 显示当前加载数目
					activity.itemNumView.setText("(" + activity.itemLoadedNum + ")");
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("MineCollectActivity", response.getTips());
				activity.collectAdapter = new StoreItemListAdapter(activity, activity.serviceItems);
				activity.itemList.setAdapter(activity.collectAdapter);
				// 显示当前加载数目
				activity.itemNumView.setText("(" + activity.itemLoadedNum + ")");
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String res,
			Throwable error) {
		// After the base failure handling, the existing items are shown again with the old count.
		super.onFailure(statusCode, headers, res, error);
		activity.collectAdapter = new StoreItemListAdapter(activity, activity.serviceItems);
		activity.itemList.setAdapter(activity.collectAdapter);
		// 显示当前加载数目
		activity.itemNumView.setText("(" + activity.itemLoadedNum + ")");
	}
}

/*
 * Loads the coupons for MineCunponActivtiy's current tab, using curTab to index lists, loadedNums,
 * adapters, listViews and tabCounts. Code "1" replaces the tab's list, sets its count and sorts it
 * with CouponUseTypeComparator. Every handled outcome, failure included, then builds a new
 * CouponAdapter with curTab + 1 as its third argument and binds it only when the adapter's type
 * equals curTab + 1. Because curTab is read when the reply arrives, a tab switch made before then
 * sends the reply to the new tab.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter.CouponAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import java.util.Collections;

import org.apache.http.Header;

class CouponResponseHandler extends BaseResponseHandler {

	final MineCunponActivtiy activity;

	CouponResponseHandler(MineCunponActivtiy activity, Context ctx,
			boolean isShowProgress) {
		super(ctx, isShowProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		LogUtil.info("MineCunponActivtiy", res);
		Response response = JsonUtil.parseJson(activity, res, Response.class);
		if (response == null) {
			// 加载优惠券失败，使用旧数据
			activity.adapters[activity.curTab] = new CouponAdapter(
					activity.getApplicationContext(), activity.lists[activity.curTab],
					activity.curTab + 1, true);
			// Tab index 0 maps to curTab + 1 = 1, so the adapter is bound and the count shown only
			// when its type field holds that value.
			if (activity.curTab + 1 == activity.adapters[activity.curTab].type) {
				activity.listViews[activity.curTab].setAdapter(activity.adapters[activity.curTab]);
				// 显示当前加载数目
				activity.tabCounts[activity.curTab].setText("(" + activity.loadedNums[activity.curTab] + ")");
			}
			
		} else if ("1".equals(response.getCode())) {
			
			// The parsed list replaces the tab's list; on a null parse the count keeps its old
			// value and the adapter is built over null.
			activity.lists[activity.curTab] = JsonUtil.parseJson(activity, response.getResult(),
					new CouponListType(this));
			if (activity.lists[activity.curTab] != null) {
				// The count is set, not added, so a tab that receives 4 coupons reports (4).
				activity.loadedNums[activity.curTab] = activity.lists[activity.curTab].size();
				// The list is sorted before the adapter is built, so the tab shows coupons in the
				// comparator's descending use-type order.
				Collections.sort(activity.lists[activity.curTab], new CouponUseTypeComparator(this));
			}
			
			activity.adapters[activity.curTab] = new CouponAdapter(
					activity.getApplicationContext(), activity.lists[activity.curTab],
					activity.curTab + 1, true);
			if (activity.curTab + 1 == activity.adapters[activity.curTab].type) {
				activity.listViews[activity.curTab].setAdapter(activity.adapters[activity.curTab]);
				// 显示当前加载数目
				activity.tabCounts[activity.curTab].setText("(" + activity.loadedNums[activity.curTab] + ")");
			}
		} else if ("2".equals(response.getCode())) {
			
			LogUtil.info("MineCunponActivtiy", response.getTips());
			// 使用旧数据
			activity.adapters[activity.curTab] = new CouponAdapter(
					activity.getApplicationContext(), activity.lists[activity.curTab],
					activity.curTab + 1, true);
			if (activity.curTab + 1 == activity.adapters[activity.curTab].type) {
				activity.listViews[activity.curTab].setAdapter(activity.adapters[activity.curTab]);
				// 显示当前加载数目
				activity.tabCounts[activity.curTab].setText("(" + activity.loadedNums[activity.curTab] + ")");
			}
		}
		
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] res,
			Throwable error) {
		// After the base failure handling, the current tab's old list is rebound with its old
		// count.
		super.onFailure(statusCode, headers, res, error);
		activity.adapters[activity.curTab] = new CouponAdapter(
				activity.getApplicationContext(), activity.lists[activity.curTab],
				activity.curTab + 1, true);
		if (activity.curTab + 1 == activity.adapters[activity.curTab].type) {
			activity.listViews[activity.curTab].setAdapter(activity.adapters[activity.curTab]);
			// 显示当前加载数目
			activity.tabCounts[activity.curTab].setText("(" + activity.loadedNums[activity.curTab] + ")");
		}
	}
}

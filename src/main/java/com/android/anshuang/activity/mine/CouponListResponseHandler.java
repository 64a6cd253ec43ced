/*
 * Refreshes the current coupon tab's list from a reply. Data changes only for a code "1" reply in
 * refresh mode with a parsable list. In that case it records the page size as the tab's loaded
 * count and, if the tab already has a list, refills it, resizes the list view, notifies the
 * adapter and updates the count label. Code "2" logs the tips and tells the user that all data is
 * loaded.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import java.util.List;

import org.apache.http.Header;

class CouponListResponseHandler extends BaseResponseHandler {

	final MineCunponActivtiy activity;
	/**
	 * Taken from the constructor's isShowProgress argument, which is not passed on to the base
	 * handler.
	 */
	private final boolean refresh;

	CouponListResponseHandler(MineCunponActivtiy activity, Context ctx,
			boolean isShowProgress) {
		super(ctx);
		this.activity = activity;
		this.refresh = isShowProgress;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		LogUtil.info("MineCunponActivtiy", res);
		Response response = JsonUtil.parseJson(activity, res, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				List<CunponBean> coupons = JsonUtil.parseJson(activity, response.getResult(),
						new CouponTypeRef(this));
				if (coupons != null) {
					// 重置操作，清空视图中的数据
					if (refresh) {
						// 已经加载的数目
						activity.loadedNums[activity.curTab] = coupons.size();
						// The loaded count above is stored even when the tab has no list yet, and
						// in that case nothing else is updated.
						if (activity.lists[activity.curTab] == null) {
						} else {
							// Refilling the tab's existing list keeps it the same object that its
							// current adapter holds, so notifyDataSetChanged is enough.
							activity.lists[activity.curTab].clear();
							activity.lists[activity.curTab].addAll(coupons);
							// 根据加载数量重新调整列表高度
							ListViewUtil.updateLoadMore(activity.listViews[activity.curTab],
									activity.loadedNums[activity.curTab]);
							activity.adapters[activity.curTab].notifyDataSetChanged();
							// 显示当前加载数目
							activity.tabCounts[activity.curTab].setText("(" + activity.loadedNums[activity.curTab] + ")");
						}
					}
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("MineCunponActivtiy", response.getTips());
				ToastUtil.show(activity, "全部数据加载完成!");
			}
		}
	}
}

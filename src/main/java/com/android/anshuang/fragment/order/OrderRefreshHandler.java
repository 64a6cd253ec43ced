/*
 * Handles responses to fetchOrders, editing the current tab's existing list in place and notifying
 * its adapter instead of replacing it. For a refresh it swaps the list's contents for the new page
 * and sets the count to its size. For load-more it appends, clearing first when the count is zero.
 * A tab whose list is still null gets its count updated but no rows. Code "2" only stops the
 * load-more spinner, and an unparsable body is ignored.
 */
package com.android.anshuang.fragment.order;

import android.content.Context;

import com.android.anshuang.bean.OrderBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import java.util.List;

import org.apache.http.Header;

class OrderRefreshHandler extends BaseResponseHandler {
	final OrderFragment fragment;
	/**
	 * True for a pull-down refresh, false for load-more.
	 */
	private final boolean refresh;

	OrderRefreshHandler(OrderFragment fragment, Context context, boolean refresh2) {
		super(context);
		this.fragment = fragment;
		this.refresh = refresh2;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.debug(OrderFragment.TAG, content);
		Response response = JsonUtil.parseJson(this.fragment.getActivity(), content, Response.class);
		if (response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			List<OrderBean> tmpLists = JsonUtil.parseJson(this.fragment.getActivity(), response.getResult(),
					new OrderRefreshTypeRef(this));
			if (tmpLists == null) {
				return;
			}
			if (tmpLists == null) {
				return;
			}
			if (this.refresh) {
				// Eight orders returned on refresh set the count to 8.
				this.fragment.loadedCounts[this.fragment.currentIndex] = tmpLists.size();
				if (this.fragment.orderLists[this.fragment.currentIndex] != null) {
					this.fragment.orderLists[this.fragment.currentIndex].clear();
					this.fragment.orderLists[this.fragment.currentIndex].addAll(tmpLists);
					ListViewUtil.updateLoadMore(
							this.fragment.xListViews.get(this.fragment.currentIndex),
							this.fragment.loadedCounts[this.fragment.currentIndex]);
					// The adapter exists because OrderListHandler creates it in the same step that
					// makes the list non-null.
					this.fragment.adapters[this.fragment.currentIndex].notifyDataSetChanged();
				}
			} else {
				// A zero count means this request began at offset 0, so the old rows would be
				// duplicated.
				if (this.fragment.orderLists[this.fragment.currentIndex] != null
						&& this.fragment.loadedCounts[this.fragment.currentIndex] == 0) {
					this.fragment.orderLists[this.fragment.currentIndex].clear();
				}
				// A count of 10 plus 5 new orders gives 15, which is sent as the next loadedNum.
				fragment.loadedCounts[this.fragment.currentIndex] += tmpLists.size();
				if (this.fragment.orderLists[this.fragment.currentIndex] != null) {
					this.fragment.orderLists[this.fragment.currentIndex].addAll(tmpLists);
					ListViewUtil.updateLoadMore(
							this.fragment.xListViews.get(this.fragment.currentIndex),
							this.fragment.loadedCounts[this.fragment.currentIndex]);
					this.fragment.adapters[this.fragment.currentIndex].notifyDataSetChanged();
				}
			}
		} else if ("2".equals(response.getCode())) {
			LogUtil.debug(OrderFragment.TAG, response.getTips());
			this.fragment.xListViews.get(this.fragment.currentIndex).stopLoadMore();
		}

	}

}

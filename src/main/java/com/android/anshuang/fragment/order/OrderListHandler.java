/*
 * Handles the response to loadOrders for whichever tab is current when it arrives. On code "1" it
 * parses the result into a new order list, stores it and its size, and installs a fresh
 * OrderAdapter before stopping the refresh indicators. An unparsable body, code "2" or a network
 * failure keeps the old list but still rebuilds the adapter around it; only the null-body case
 * skips finishRefreshing. Any other code changes nothing.
 */
package com.android.anshuang.fragment.order;

import android.content.Context;

import com.android.anshuang.adapter.OrderAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class OrderListHandler extends BaseResponseHandler {
	/**
	 * Fragment whose arrays are indexed by its currentIndex at the time of the response.
	 */
	final OrderFragment fragment;

	OrderListHandler(OrderFragment fragment, Context context, boolean showProgress, boolean cancelable) {
		super(context, showProgress, cancelable);
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.debug(OrderFragment.TAG, content);
		Response response = JsonUtil.parseJson(
				fragment.getActivity(), content, Response.class);
		// The body could not be parsed: redisplay the tab's current data, which may be null, and
		// leave the indicators running.
		if (response == null) {
			fragment.adapters[fragment.currentIndex] = new OrderAdapter(
					fragment.getActivity(),
					fragment.orderLists[fragment.currentIndex],
					fragment.currentIndex);
			fragment.xListViews.get(fragment.currentIndex).setAdapter(
					fragment.adapters[fragment.currentIndex]);
			return;
		}
		if ("1".equals(response.getCode())) {

			// Replaces the tab's list object outright; OrderListTypeRef supplies the element type
			// for parsing.
			fragment.orderLists[fragment.currentIndex] = JsonUtil.parseJson(
					fragment.getActivity(), response.getResult(),
					new OrderListTypeRef(this));
			if (fragment.orderLists[fragment.currentIndex] != null) {
				// Ten parsed orders give a count of 10, the loadedNum for the next load-more.
				fragment.loadedCounts[fragment.currentIndex] = fragment.orderLists[fragment.currentIndex]
						.size();
			} else {
				fragment.loadedCounts[fragment.currentIndex] = 0;
			}
			ListViewUtil.updateLoadMore(
					fragment.xListViews.get(fragment.currentIndex),
					fragment.loadedCounts[fragment.currentIndex]);
			fragment.adapters[fragment.currentIndex] = new OrderAdapter(
					fragment.getActivity(),
					fragment.orderLists[fragment.currentIndex],
					fragment.currentIndex);
			fragment.xListViews.get(fragment.currentIndex).setAdapter(
					fragment.adapters[fragment.currentIndex]);
			fragment.finishRefreshing();
		} else if ("2".equals(response.getCode())) {
			LogUtil.debug(OrderFragment.TAG, response.getTips());
			fragment.adapters[fragment.currentIndex] = new OrderAdapter(
					fragment.getActivity(),
					fragment.orderLists[fragment.currentIndex],
					fragment.currentIndex);
			fragment.xListViews.get(fragment.currentIndex).setAdapter(
					fragment.adapters[fragment.currentIndex]);
			fragment.finishRefreshing();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		// The base handler processes the failure first; the tab then redisplays what it already
		// had.
		super.onFailure(statusCode, headers, errorResponse, e);
		fragment.adapters[fragment.currentIndex] = new OrderAdapter(
				fragment.getActivity(),
				fragment.orderLists[fragment.currentIndex],
				fragment.currentIndex);
		fragment.xListViews.get(fragment.currentIndex).setAdapter(
				fragment.adapters[fragment.currentIndex]);
		fragment.finishRefreshing();
	}

}

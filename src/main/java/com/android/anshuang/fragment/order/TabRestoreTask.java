/*
 * Runs shortly after onResume: it moves the highlight under the current tab using the
 * onPageScrolled formula with no fractional offset, makes it visible, then force-reloads the
 * current tab.
 */
package com.android.anshuang.fragment.order;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;

class TabRestoreTask implements Runnable {
	final OrderFragment fragment;

	TabRestoreTask(OrderFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// With tabs 200 wide, a highlight 80 wide and currentIndex 2: 100 - 40 + 400 = 460.
		ViewCompat.setTranslationX(this.fragment.scrollBackground,
				this.fragment.categoryGroup.getChildAt(0).getWidth() / 2
						- this.fragment.scrollBackground.getWidth() / 2
						+ this.fragment.categoryGroup.getChildAt(0).getWidth()
								* this.fragment.currentIndex);
		this.fragment.scrollBackground.setVisibility(View.VISIBLE);
		// A blank district, which each request sends as customerId, drops the cached lists of all
		// four tabs and resets their footers before reloading.
		if (CommonUtil.isBlank(AppConfig.district)) {
			for (int i = 0; i < this.fragment.orderLists.length; i++) {
				this.fragment.orderLists[i] = null;
				this.fragment.xListViews.get(i).resetFooter();
			}
			this.fragment.loadOrders(true);
			return;
		}
		// When the tab already shows orders, the refresh header is shown during the reload.
		if (this.fragment.orderLists[this.fragment.currentIndex] != null) {
			this.fragment.xListViews.get(this.fragment.currentIndex).startRefresh();
			this.fragment.loadOrders(true);
		} else {
			this.fragment.loadOrders(true);
		}
	}
}

/*
 * Closes the order popup when the bound view is clicked. The checks make a click with no popup, or
 * with one already hidden, do nothing.
 */
package com.android.anshuang.activity.tostore;

import android.view.View;

/***
 * 点击关闭弹出窗口
 *
 *
 */
class PopupDismissClickListener implements View.OnClickListener {

	final StoreItemListActivity activity;

	PopupDismissClickListener(StoreItemListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.orderPopup != null && activity.orderPopup.isShowing()) {
			activity.orderPopup.dismiss();
		}
	}
}

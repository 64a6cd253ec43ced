package com.android.anshuang.activity.tostore;

import android.support.v4.view.ViewCompat;
import android.widget.PopupWindow;

/***
 * popwindow  消失监听
 *
 *
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	final StoreItemListActivity activity;

	PopupDismissListener(StoreItemListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// Runs on every dismiss, whichever way the popup was closed, and acts on orderArrow.
		ViewCompat.animate(activity.orderArrow).rotation(0.0F).setDuration(300L).start();
	}

}

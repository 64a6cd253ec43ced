package com.android.anshuang.activity.tostore;

import android.support.v4.view.ViewCompat;
import android.widget.PopupWindow;

/**
 * Runs on any dismissal of its popup, and handles itemTypeArrow each time.
 */
class StoreListMaskDismissListener implements PopupWindow.OnDismissListener {
	final StoreListActivity activity;
	
	StoreListMaskDismissListener(StoreListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		ViewCompat.y(activity.itemTypeArrow).e(0.0F).a(300L).e();
	}

}

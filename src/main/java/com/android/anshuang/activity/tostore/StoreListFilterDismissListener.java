package com.android.anshuang.activity.tostore;

import android.support.v4.view.ViewCompat;
import android.widget.PopupWindow;

/**
 * Runs however its popup is closed, so filterArrow is handled on every path.
 */
class StoreListFilterDismissListener implements PopupWindow.OnDismissListener {
	final StoreListActivity activity;
	
	StoreListFilterDismissListener(StoreListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		ViewCompat.y(activity.filterArrow).e(0.0F).a(300L).e();
	}

}

package com.android.anshuang.activity.tostore;

import android.support.v4.view.ViewCompat;
import android.widget.PopupWindow;

/**
 * Fires on every dismissal of its popup, not just the button, so filterArrow is handled on each
 * path.
 */
class StoreItemFilterDismissListener implements PopupWindow.OnDismissListener {
	final StoreItemListActivity activity;
	
	StoreItemFilterDismissListener(StoreItemListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		ViewCompat.animate(activity.filterArrow).rotation(0.0F).setDuration(300L).start();
	}

}

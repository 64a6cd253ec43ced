package com.android.anshuang.activity.tostore;

import android.support.v4.view.ViewCompat;
import android.widget.PopupWindow;

/**
 * Runs however the popup closes (button, outside touch or back key), so itemTypeArrow is handled on
 * every path.
 */
class StoreItemMaskDismissListener implements PopupWindow.OnDismissListener {
	final StoreItemListActivity activity;
	
	StoreItemMaskDismissListener(StoreItemListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		ViewCompat.animate(activity.itemTypeArrow).rotation(0.0F).setDuration(300L).start();
	}

}

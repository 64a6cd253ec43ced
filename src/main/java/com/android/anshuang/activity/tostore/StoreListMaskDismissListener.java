/*
 * Runs on each dismissal of the popup it is set on, rotating StoreListActivity's itemTypeArrow
 * back to 0 degrees over 300 ms.
 */
package com.android.anshuang.activity.tostore;

import android.support.v4.view.ViewCompat;
import android.widget.PopupWindow;

class StoreListMaskDismissListener implements PopupWindow.OnDismissListener {
	final StoreListActivity activity;
	
	StoreListMaskDismissListener(StoreListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		ViewCompat.animate(activity.itemTypeArrow).rotation(0.0F).setDuration(300L).start();
	}

}

/*
 * Runs on each dismissal of the popup it is set on, rotating StoreListActivity's orderArrow back
 * to 0 degrees over 300 ms.
 */
package com.android.anshuang.activity.tostore;

import android.support.v4.view.ViewCompat;
import android.widget.PopupWindow;

class StoreListFirstDismissListener implements PopupWindow.OnDismissListener {
	final StoreListActivity activity;
	
	StoreListFirstDismissListener(StoreListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		ViewCompat.animate(activity.orderArrow).rotation(0.0F).setDuration(300L).start();
	}

}

/*
 * Click handler that dismisses StoreListActivity's order popup; it does nothing when the popup is
 * null or not showing.
 */
package com.android.anshuang.activity.tostore;

import android.view.View;

class StoreListPopupCloseClickListener implements View.OnClickListener {
	final StoreListActivity activity;
	
	StoreListPopupCloseClickListener(StoreListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.orderPopup != null && activity.orderPopup.isShowing()) {
			activity.orderPopup.dismiss();
		}
	}

}

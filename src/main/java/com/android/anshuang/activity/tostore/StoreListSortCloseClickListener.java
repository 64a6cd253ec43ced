/*
 * Click handler that dismisses StoreListActivity's filter popup; it does nothing when the popup is
 * null or not showing.
 */
package com.android.anshuang.activity.tostore;

import android.view.View;

class StoreListSortCloseClickListener implements View.OnClickListener {
	final StoreListActivity activity;
	
	StoreListSortCloseClickListener(StoreListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
			activity.filterPopup.dismiss();
		}
	}

}

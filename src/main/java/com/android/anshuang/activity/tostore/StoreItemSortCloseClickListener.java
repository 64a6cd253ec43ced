/*
 * Click handler that dismisses StoreItemListActivity's filter popup, guarded so that a null or
 * hidden popup makes the click a no-op.
 */
package com.android.anshuang.activity.tostore;

import android.view.View;

class StoreItemSortCloseClickListener implements View.OnClickListener {
	final StoreItemListActivity activity;
	
	StoreItemSortCloseClickListener(StoreItemListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
			activity.filterPopup.dismiss();
		}
	}

}

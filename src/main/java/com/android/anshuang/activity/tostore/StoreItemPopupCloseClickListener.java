/*
 * Click handler that dismisses StoreItemListActivity's area popup; it does nothing when the popup
 * is null or not showing.
 */
package com.android.anshuang.activity.tostore;

import android.view.View;

class StoreItemPopupCloseClickListener implements View.OnClickListener {
	final StoreItemListActivity activity;
	
	StoreItemPopupCloseClickListener(StoreItemListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.areaPopup != null && activity.areaPopup.isShowing()) {
			activity.areaPopup.dismiss();
		}
	}

}

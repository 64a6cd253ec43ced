/*
 * Click handler that closes StoreListActivity's area popup; it does nothing when the popup is null
 * or already hidden.
 */
package com.android.anshuang.activity.tostore;

import android.view.View;

class StoreListFilterCloseClickListener implements View.OnClickListener {
	final StoreListActivity activity;
	
	StoreListFilterCloseClickListener(StoreListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.areaPopup != null && activity.areaPopup.isShowing()) {
			activity.areaPopup.dismiss();
		}
	}

}

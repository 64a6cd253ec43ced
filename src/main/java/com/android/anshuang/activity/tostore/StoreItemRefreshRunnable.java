/*
 * Runnable that starts the activity's location client when it is not already started, then calls
 * onLoadComplete.
 */
package com.android.anshuang.activity.tostore;

class StoreItemRefreshRunnable implements Runnable {
	final StoreItemListActivity activity;
	
	StoreItemRefreshRunnable(StoreItemListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (!activity.locationClient.isStarted()) {
			activity.locationClient.start();
		}
		activity.onLoadComplete();
	}
}

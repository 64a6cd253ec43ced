/*
 * Runnable that starts the activity's location client when it is not already started, then calls
 * onRefreshComplete.
 */
package com.android.anshuang.activity.tostore;

class StoreListRefreshRunnable implements Runnable {
	final StoreListActivity activity;
	
	StoreListRefreshRunnable(StoreListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (!activity.locationClient.isStarted()) {
			activity.locationClient.start();
		}
		activity.onRefreshComplete();
	}
}

/*
 * Posted task that reloads MineCollectActivity data with loadData(false) and clears loadingMore
 * after that call returns.
 */
package com.android.anshuang.activity.mine;

class RefreshRunnable implements Runnable {
	final MineCollectActivity activity;

	RefreshRunnable(MineCollectActivity mineCollectActivity) {
		activity = mineCollectActivity;
	}

	@Override
	public void run() {
		//刷新
		activity.loadData(false);
		activity.loadingMore = false;
	}
}

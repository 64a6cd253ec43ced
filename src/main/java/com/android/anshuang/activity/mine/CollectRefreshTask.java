/*
 * Runnable that asks MineCollectActivity to load its data with the flag set to true.
 */
package com.android.anshuang.activity.mine;

class CollectRefreshTask implements Runnable {

	final MineCollectActivity activity;

	CollectRefreshTask(MineCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadData(true);
	}
}

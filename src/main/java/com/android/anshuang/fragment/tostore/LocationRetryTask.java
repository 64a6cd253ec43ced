/*
 * Posted two seconds after a pull-to-refresh. It starts location if the client is idle and stops
 * the list's refresh and load-more indicators.
 */
package com.android.anshuang.fragment.tostore;

/**
 * 重试一次获取位置
 *
 */
class LocationRetryTask implements Runnable {

	final ToStoreFragment fragment;

	LocationRetryTask(ToStoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (!fragment.locationClient.isStarted()) {
			fragment.locationClient.start();
		}

		fragment.onRefreshComplete();
	}
}

/*
 * Posted refresh task: calls loadData(true) on the search item result screen, then finishRefresh.
 */
package com.android.anshuang.activity.tostore;

/**
 * 显示刷新搜索结果
 */
class SearchItemRefreshRunnable implements Runnable {

	final SearchItemResultActivity activity;

	SearchItemRefreshRunnable(SearchItemResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.loadData(true);
		this.activity.finishRefresh();
	}

}

/*
 * Load more task: calls loadData(false), ends the refresh, then clears isLoadingMore on the search
 * result screen.
 */
package com.android.anshuang.activity.tostore;

/**
 * 搜索结果加载
 */
class SearchResultReloadRunnable implements Runnable {
	
	final SearchResultActivity activity;

	SearchResultReloadRunnable(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.loadData(false);
		this.activity.finishRefresh();
		this.activity.isLoadingMore = false;
	}

}

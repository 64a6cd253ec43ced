/*
 * Posted refresh task: calls loadData(true) on the search result screen, then finishRefresh to end
 * the refresh.
 */
package com.android.anshuang.activity.tostore;

/**
 * 显示搜索结果的刷新的任务
 */
class SearchResultRefreshRunnable implements Runnable {
	
	final SearchResultActivity activity;

	SearchResultRefreshRunnable(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.loadData(true);
		this.activity.finishRefresh(); 
		
	}

}

/*
 * Delayed load-more step: it requests the page after loadedCount, resets the pull indicators and
 * clears the loading flag so that onLoadMore accepts the next trigger.
 */
package com.android.anshuang.activity.found;

class LoadMoreTask implements Runnable {
	final CommentActivity activity;

	LoadMoreTask(CommentActivity commentActivity) {
		activity = commentActivity;
	}

	@Override
	public void run() {
		activity.requestComments(false);
		activity.finishLoading();
		activity.loading = false;
	}

}

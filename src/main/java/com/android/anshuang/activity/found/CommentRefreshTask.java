/*
 * Runnable that onRefresh posts after a delay; it runs requestComments(true) to reload the
 * comments from the start.
 */
package com.android.anshuang.activity.found;

class CommentRefreshTask implements Runnable {
	final CommentActivity activity;

	CommentRefreshTask(CommentActivity commentActivity) {
		activity = commentActivity;
	}

	@Override
	public void run() {
		activity.requestComments(true);
	}

}

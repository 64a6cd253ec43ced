/*
 * Runnable that puts MineCommentActivity into its loading state through setLoading(true).
 */
package com.android.anshuang.activity.mine;

class CommentRefreshTask implements Runnable {

	final MineCommentActivity activity;

	CommentRefreshTask(MineCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setLoading(true);
	}
}

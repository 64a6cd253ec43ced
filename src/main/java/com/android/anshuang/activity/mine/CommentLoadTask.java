/*
 * Ends a MineCommentActivity load by calling setLoading(false), finishing the refresh, and then
 * resetting the loading field.
 */
package com.android.anshuang.activity.mine;

class CommentLoadTask implements Runnable {

	final MineCommentActivity activity;

	CommentLoadTask(MineCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setLoading(false);
		activity.finishRefresh();
		activity.loading = false;
	}
}

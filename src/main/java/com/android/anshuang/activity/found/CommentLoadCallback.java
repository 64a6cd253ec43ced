/*
 * Handles the reply to CommentActivity's first comment request. It parses the body as a Response.
 * On code "1" it shows the list, parses the result into comments, creates the adapter and records
 * the count. On code "2" it shows the empty-state layout instead. Any other code, or a body that
 * yields no Response, leaves the screen unchanged.
 */
package com.android.anshuang.activity.found;

import android.content.Context;
import android.view.View;

import com.android.anshuang.adapter.found.CommentAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class CommentLoadCallback extends BaseResponseHandler {
	final CommentActivity activity;

	CommentLoadCallback(CommentActivity gentieListActivity, Context context,
			boolean dialogDisplay) {
		super(context, dialogDisplay);
		activity = gentieListActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(activity, content, Response.class);

		if (response != null) {
			if ("1".equals(response.getCode())) {
				activity.noFocusLayout.setVisibility(View.GONE);
				activity.commentListView.setVisibility(View.VISIBLE);

				LogUtil.info(CommentActivity.TAG, response.getResult());
				activity.comments = JsonUtil
						.parseJson(activity, response.getResult(), new CommentListType(this));
				if (activity.comments != null) {
					activity.adapter = new CommentAdapter(activity.comments,
							activity);
					// loadedCount becomes the number of comments received, for example 10, and
					// later load-more requests send it as loadedNum.
					activity.loadedCount = activity.comments.size();
					ListViewUtil.updateLoadMore(activity.commentListView, activity.loadedCount);
					activity.commentListView.setAdapter(activity.adapter);
				}

			} else if ("2".equals(response.getCode())) {
				// Code "2" hides the list and shows noFocusLayout in its place; the server's tips
				// are only logged.
				activity.noFocusLayout.setVisibility(View.VISIBLE);
				activity.commentListView.setVisibility(View.GONE);
				LogUtil.info(CommentActivity.TAG, response.getTips());
			}
		}
	}
}

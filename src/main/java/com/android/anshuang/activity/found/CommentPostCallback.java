/*
 * Handles the reply to posting a comment from CommentActivity. The body is parsed as a Response:
 * success code "1" clears the activity's input box and reloads its comment list, and code "2"
 * shows and logs the server's tips.
 */
package com.android.anshuang.activity.found;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class CommentPostCallback extends BaseResponseHandler {
	final CommentActivity activity;

	CommentPostCallback(CommentActivity commentActivity, Context context,
			boolean dialogDisplay) {
		super(context, dialogDisplay);
		activity = commentActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(activity, content, Response.class);
		// A null parse or any other code leaves the typed text in place, so the user can send it
		// again.
		if (response != null) {
			if ("1".equals(response.getCode())) {
				// 发表成功，清空输入并重新加载评论
				activity.commentEdit.setText("");
				activity.loadComments();
			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity, response.getTips());
				LogUtil.info(CommentActivity.TAG, response.getTips());
			}
		}
	}
}

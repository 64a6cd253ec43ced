/*
 * Handles the reply to MineCommentActivity's comment list request. The raw body is logged and then
 * parsed as a Response. On code "1", the result is parsed into a list of Comment that replaces the
 * activity's list, and a fresh CommentAdapter is set on the activity's ListView. Code "2" only
 * shows the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter.found.CommentAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class MineCommentListHandler extends BaseResponseHandler {

	final MineCommentActivity activity;

	MineCommentListHandler(MineCommentActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info(MineCommentActivity.TAG, content);
		Response response = JsonUtil.parseJson(activity, content, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				// MineCommentListType keeps the List<Comment> element type available to fastjson
				// at runtime.
				activity.comments = JsonUtil.parseJson(activity, response.getResult(), new MineCommentListType(this));
				activity.adapter = new CommentAdapter(activity.comments, activity);
				activity.listView.setAdapter(activity.adapter);
			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity, response.getTips());
			}
		}
	}
}

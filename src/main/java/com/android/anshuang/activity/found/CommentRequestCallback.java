/*
 * Handles replies to CommentActivity's refresh and load-more requests. The refresh flag given at
 * construction decides whether the parsed comments replace the activity's list or are appended to
 * it. In both cases loadedCount and the load-more state follow the new list size, and the adapter
 * is notified. Response code "2" shows a toast saying all data has been loaded.
 */
package com.android.anshuang.activity.found;

import android.content.Context;

import com.android.anshuang.bean.Comment;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import java.util.List;

import org.apache.http.Header;

class CommentRequestCallback extends BaseResponseHandler {
	final CommentActivity activity;
	/**
	 * True for a refresh, which replaces the list, and false for a load-more, which appends to it.
	 */
	private final boolean refresh;

	CommentRequestCallback(CommentActivity commentActivity, Context mContext,
			boolean canRefresh) {
		super(mContext);
		activity = commentActivity;
		refresh = canRefresh;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(activity, content,
				Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {

				LogUtil.info(CommentActivity.TAG, response.getResult());

				if (refresh) {
					List<Comment> comments = JsonUtil.parseJson(
							activity, response.getResult(),
							new RefreshListType(this));

					// The existing list object is kept and only its contents are swapped, so the
					// list first handed to CommentAdapter now holds the new data; nothing happens
					// while comments is still null.
					if (activity.comments != null && comments != null) {
						activity.comments.clear();
						activity.comments.addAll(comments);
						activity.loadedCount = activity.comments.size();
						ListViewUtil.updateLoadMore(activity.commentListView,
								activity.loadedCount);
						activity.adapter.notifyDataSetChanged();
					}
				} else {
					List<Comment> comments = JsonUtil.parseJson(
							activity, response.getResult(),
							new LoadMoreListType(this));

					if (comments != null) {
						// Appends the next page. For example, 20 held plus 10 received gives a
						// loadedCount of 30, which becomes the loadedNum of the next load-more.
						activity.comments.addAll(comments);
						activity.loadedCount = activity.comments.size();
						ListViewUtil.updateLoadMore(activity.commentListView,
								activity.loadedCount);
						activity.adapter.notifyDataSetChanged();
					}
				}

			} else if ("2".equals(response.getCode())) {
				// 请求完成
				ToastUtil.show(activity, "所有数据加载完成!");
				LogUtil.info(CommentActivity.TAG, response.getTips());
			}
		}
	}
}

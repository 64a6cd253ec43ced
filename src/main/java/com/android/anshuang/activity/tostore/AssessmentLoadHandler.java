/*
 * Handles the server reply for one comment page of AssessmentActivity, writing into the activity's
 * per-tab arrays at currentIndex. The reply is first parsed into a Response envelope. On code "1"
 * its result becomes the tab's List<Comment>, the loaded count grows, and a new CommentAdapter is
 * set on that tab's XListView. On code "2" or on failure, an empty tab gets an adapter over a null
 * or empty list. currentIndex is read when the reply arrives, so whichever tab it names at that
 * moment receives the data.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.view.View;

import com.android.anshuang.adapter3.CommentAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.view.XListView;

import org.apache.http.Header;

/**
 * 评论请求响应监听
 */
class AssessmentLoadHandler extends BaseResponseHandler {
	final AssessmentActivity activity;

	AssessmentLoadHandler(AssessmentActivity activity,Context context, boolean alertMsg, boolean cancleable) {
		super(context, alertMsg, cancleable);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info("AssessmentActivity", content);
		// 解析数据
		Response response = JsonUtil.parseJson(activity, content, Response.class);
		// When parseJson gives no envelope, the refresh is ended only if the current tab has no
		// rows; a tab already holding rows is left untouched.
		if (response == null) {
			if (activity.dataLists[activity.currentIndex] == null || activity.dataLists[activity.currentIndex].size() == 0) {
				activity.finishRefresh();
			}
		} else {
			if ("1".equals(response.getCode())) {
				activity.dataLists[activity.currentIndex] = JsonUtil.parseJson(activity, response.getResult(), new CommentListTypeToken(this));
				// A null comment list hides the whole ViewPager and returns before finishRefresh
				// is reached.
				if (activity.dataLists[activity.currentIndex] == null) {
					activity.viewPager.setVisibility(View.GONE);
					return;
				}
				if (activity.dataLists[activity.currentIndex] != null) {
					// loadedCounts accumulates across pages, e.g. 10 then 8 gives 18.
					// updateLoadMore gets that total, while the adapter below gets only this
					// page's list.
					activity.loadedCounts[activity.currentIndex] += activity.dataLists[activity.currentIndex].size();
					ListViewUtil.updateLoadMore((XListView) activity.listViews.get(activity.currentIndex), activity.loadedCounts[activity.currentIndex]);
					activity.listAdapters[activity.currentIndex] = new CommentAdapter(activity, activity.dataLists[activity.currentIndex], activity.currentIndex);
					((XListView) activity.listViews.get(activity.currentIndex)).setAdapter(activity.listAdapters[activity.currentIndex]);
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("AssessmentActivity", response.getTips());
				// Code "2" clears the tab's list first, so the check below always passes and an
				// adapter over a null list is set.
				activity.dataLists[activity.currentIndex] = null;
				if (activity.dataLists[activity.currentIndex] == null || activity.dataLists[activity.currentIndex].size() == 0) {
					activity.listAdapters[activity.currentIndex] = new CommentAdapter(activity, activity.dataLists[activity.currentIndex], activity.currentIndex);
					((XListView) activity.listViews.get(activity.currentIndex)).setAdapter(activity.listAdapters[activity.currentIndex]);
				}
			}
			// Runs for every parsed envelope whatever its code, except the null-list return above.
			activity.finishRefresh();
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The base handler's failure handling runs first. Then only a tab with no rows gets a
		// fresh adapter; a tab with rows keeps its current one.
		super.onFailure(statusCode, headers, responseBody, error);
		if (activity.dataLists[activity.currentIndex] == null || activity.dataLists[activity.currentIndex].size() == 0) {
			activity.listAdapters[activity.currentIndex] = new CommentAdapter(activity, activity.dataLists[activity.currentIndex], activity.currentIndex);
			((XListView) activity.listViews.get(activity.currentIndex)).setAdapter(activity.listAdapters[activity.currentIndex]);
		}
		// Called on every failure, so the list view leaves its loading state even when nothing was
		// loaded.
		activity.finishRefresh();
	}
}

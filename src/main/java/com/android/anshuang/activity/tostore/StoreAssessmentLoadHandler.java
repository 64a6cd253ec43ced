/*
 * Handles the first load of comments for the tab selected in StoreAssessmentActivity. Every
 * per-tab array is indexed by activity.tabIndex as read when the response arrives, so results land
 * on whichever tab is selected at that moment. On code "1", the parsed list becomes that tab's
 * list, its loaded count grows and a fresh StoreCommentAdapter is bound to the tab's XListView.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.view.View;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.view.XListView;
import com.android.anshuang.view.imageCheck.StoreCommentAdapter;

import org.apache.http.Header;

class StoreAssessmentLoadHandler extends BaseResponseHandler {
	
	final StoreAssessmentActivity activity;
	StoreAssessmentLoadHandler(StoreAssessmentActivity activity,Context c, boolean showProgress) {
		super(c, showProgress);
		this.activity=activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String c) {
		LogUtil.info("StoreAssessmentActivity", c);
		Response response = JsonUtil.parseJson(activity, c,
				Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				activity.itemLists[activity.tabIndex] = JsonUtil.parseJson(activity, response.getResult(),
						new StoreCommentListType(this));
				// A null page hides the pager and returns early, without calling finishRefresh.
				if (activity.itemLists[activity.tabIndex] == null) {
					activity.pager.setVisibility(View.GONE);
                    return;
				}

				if (activity.itemLists[activity.tabIndex] != null) {
					// The count is added to, not assigned. For example, a count of 10 plus 10 new
					// items becomes 20, and updateLoadMore receives that total.
					activity.loadedNums[activity.tabIndex] += activity.itemLists[activity.tabIndex].size();
					ListViewUtil.updateLoadMore((XListView) activity.listViews.get(activity.tabIndex), activity.loadedNums[activity.tabIndex]);
					activity.checkViews[activity.tabIndex] = new StoreCommentAdapter(
							activity, activity.itemLists[activity.tabIndex], activity.tabIndex);
					((XListView) activity.listViews.get(activity.tabIndex)).setAdapter(
							activity.checkViews[activity.tabIndex]);
				}

			}else if ("2".equals(response.getCode())) {
				LogUtil.info("StoreAssessmentActivity", response.getTips());
				// The tab's list is set to null, and an adapter is still built over that null list
				// and bound to the tab's view.
				activity.itemLists[activity.tabIndex] = null;
				if(activity.itemLists[activity.tabIndex]==null||activity.itemLists[activity.tabIndex].size()==0){
					activity.checkViews[activity.tabIndex] = new StoreCommentAdapter(
							activity, activity.itemLists[activity.tabIndex], activity.tabIndex);
					((XListView) activity.listViews.get(activity.tabIndex)).setAdapter(
							activity.checkViews[activity.tabIndex]);
				}
	        }
			// After a parsed envelope, finishRefresh runs for any code. When the envelope is null,
			// it runs only if the tab has no items yet.
			activity.finishRefresh();
		}else {
			if (activity.itemLists[activity.tabIndex] == null || activity.itemLists[activity.tabIndex].size() == 0) {
				activity.finishRefresh();
			}
		}

	}
	
}

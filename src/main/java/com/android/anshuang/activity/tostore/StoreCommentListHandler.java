/*
 * Merges a page of StoreCommentBean results into the per-tab state of StoreAssessmentActivity,
 * indexed by tabIndex as read when the response arrives. The envelope is parsed defensively. On
 * code "1", the refresh flag picks between replacing the tab's list and appending a page, keeping
 * loadedNums, the load-more footer and the tab's adapter in step. Code "2" logs the tips and stops
 * load-more.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.StoreCommentBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.view.XListView;
import com.android.anshuang.view.imageCheck.StoreCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class StoreCommentListHandler extends BaseResponseHandler {

    final StoreAssessmentActivity activity;

    /**
     * Set by the caller: true replaces the tab's list, false appends a page.
     */
    private final boolean refresh;
    StoreCommentListHandler(StoreAssessmentActivity activity,Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String c) {
        LogUtil.info("StoreAssessmentActivity", c);
        Response response = null;
        // A body that does not parse is treated like a missing response. Nothing else changes,
        // but load-more is stopped.
        try {
            response = JsonUtil.parseJson(activity, c, Response.class);
        } catch (Exception e) {
            LogUtil.info("StoreAssessmentActivity", String.valueOf(e));
        }
        if (response == null) {
            ((XListView) activity.listViews.get(activity.tabIndex)).stopLoadMore();
            return;
        }
        if (response != null) {
            if ("1".equals(response.getCode())) {
                List<StoreCommentBean> list = JsonUtil.parseJson(activity, response.getResult(), new StoreCommentListTypeToken(this));
                // A null page returns without stopping load-more and without changing the tab.
                if (list == null) {
                    return;
                }
                if (refresh) {
                    // With an existing list, the same list object is refilled in place, so the
                    // adapter already bound to it only needs notifying.
                    if (activity.itemLists[activity.tabIndex] != null) {
                        activity.itemLists[activity.tabIndex].clear();
                        if (list != null) {
                            activity.itemLists[activity.tabIndex].addAll(list);
                        }
                        // After a refresh, the loaded count equals the list size. For example, 8
                        // items gives 8.
                        activity.loadedNums[activity.tabIndex] = activity.itemLists[activity.tabIndex].size();
                        ListViewUtil.updateLoadMore((XListView) activity.listViews.get(activity.tabIndex), activity.loadedNums[activity.tabIndex]);
                        activity.checkViews[activity.tabIndex].notifyDataSetChanged();
                    } else {
                        // When no list existed to refill, a new list and a new adapter over it are
                        // created and bound to the tab's view.
                        activity.itemLists[activity.tabIndex] = new ArrayList<StoreCommentBean>();
                        activity.itemLists[activity.tabIndex].addAll(list);
                        activity.loadedNums[activity.tabIndex] = activity.itemLists[activity.tabIndex].size();
                        ListViewUtil.updateLoadMore((XListView) activity.listViews.get(activity.tabIndex), activity.loadedNums[activity.tabIndex]);
                        activity.checkViews[activity.tabIndex] = new StoreCommentAdapter(activity, activity.itemLists[activity.tabIndex], activity.tabIndex);
                        ((XListView) activity.listViews.get(activity.tabIndex)).setAdapter(activity.checkViews[activity.tabIndex]);
                    }
                } else {
                    // A loaded count of 0 means the old items no longer count as shown, so they
                    // are dropped before the page is added.
                    if (activity.itemLists[activity.tabIndex] != null && activity.loadedNums[activity.tabIndex] == 0) {
                        activity.itemLists[activity.tabIndex].clear();
                    }
                    if (list != null) {
                        // Appending expects the tab's list and adapter to exist already. For
                        // example, 10 loaded plus 5 new gives 15.
                        activity.itemLists[activity.tabIndex].addAll(list);
                        activity.loadedNums[activity.tabIndex] = activity.loadedNums[activity.tabIndex] + list.size();
                        ListViewUtil.updateLoadMore((XListView) activity.listViews.get(activity.tabIndex), activity.loadedNums[activity.tabIndex]);
                        activity.checkViews[activity.tabIndex].notifyDataSetChanged();
                    }
                }
            } else if ("2".equals(response.getCode())) {
                LogUtil.info("StoreAssessmentActivity", response.getTips());
                ((XListView) activity.listViews.get(activity.tabIndex)).stopLoadMore();
            }
        }
    }
}

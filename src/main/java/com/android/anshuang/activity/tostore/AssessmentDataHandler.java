/*
 * Applies a page of comments from the server to the activity's selected tab. The activity keeps
 * parallel per-tab arrays (data lists, loaded counts, adapters and list views) indexed by
 * currentIndex, and this handler updates them together. A refresh replaces the tab's list, or
 * creates the list and adapter on first load. A load-more appends and grows the count. Unparseable
 * replies and code "2" stop the list's load-more footer.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.CommentAdapter;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class AssessmentDataHandler extends BaseResponseHandler {

    final AssessmentActivity activity;

    /**
     * true replaces the tab's comments; false appends another page.
     */
    private final boolean refresh;

    AssessmentDataHandler(AssessmentActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        LogUtil.info("AssessmentActivity", result);
        Response response = null;
        // Parse exceptions are swallowed, so a malformed body ends in the null branch below.
        try {
            response = JsonUtil.parseJson(activity, result, Response.class);
        } catch (Exception e) {}
        if (response == null) {
            ((XListView) activity.listViews.get(activity.currentIndex)).stopLoadMore();
            return;
        }
        if (response != null) {
            if ("1".equals(response.getCode())) {//留言列表获取成功
                List<Comment> comments = JsonUtil.parseJson(activity, response.getResult(), new CommentListTypeToken2(this));
                if (comments != null) {
                    if (refresh) {
                        if (activity.dataLists[activity.currentIndex] != null) {//该标签已有数据集
                            //清空该标签原有数据
                            activity.dataLists[activity.currentIndex].clear();
                            if (comments != null) {
                                activity.dataLists[activity.currentIndex].addAll(comments);
                            }
                            //设置已加载数量
                            activity.loadedCounts[activity.currentIndex] = activity.dataLists[activity.currentIndex].size();
                            ListViewUtil.updateLoadMore((XListView) activity.listViews.get(activity.currentIndex), activity.loadedCounts[activity.currentIndex]);
                            activity.listAdapters[activity.currentIndex].notifyDataSetChanged();
                        } else {//该标签没有数据集
                            // First load for this tab: copies the comments into a new list, builds
                            // a CommentAdapter bound to that list and attaches it to the tab's
                            // list view.
                            activity.dataLists[activity.currentIndex] = new ArrayList<>(comments);
                            //设置已加载数量
                            activity.loadedCounts[activity.currentIndex] = activity.dataLists[activity.currentIndex].size();
                            ListViewUtil.updateLoadMore((XListView) activity.listViews.get(activity.currentIndex), activity.loadedCounts[activity.currentIndex]);
                            activity.listAdapters[activity.currentIndex] = new CommentAdapter(activity, activity.dataLists[activity.currentIndex], activity.currentIndex);
                            ((XListView) activity.listViews.get(activity.currentIndex)).setAdapter(activity.listAdapters[activity.currentIndex]);
                        }
                    } else {
                        // A load-more that arrives while the count is still 0 first clears any
                        // items left in the list, so the list and the count start together from
                        // zero.
                        if (activity.dataLists[activity.currentIndex] != null  &&
                                activity.loadedCounts[activity.currentIndex] == 0) {
                            activity.dataLists[activity.currentIndex].clear();
                        }
                        if (comments != null) {
                            // Appending requires that the tab already has a list and an adapter
                            // from an earlier refresh.
                            activity.dataLists[activity.currentIndex].addAll(comments);
                            //设置已加载数量
                            activity.loadedCounts[activity.currentIndex] += comments.size();
                            ListViewUtil.updateLoadMore((XListView) activity.listViews.get(activity.currentIndex), activity.loadedCounts[activity.currentIndex]);
                            activity.listAdapters[activity.currentIndex].notifyDataSetChanged();
                        }
                    }
                }
            } else if ("2".equals(response.getCode())) {//留言列表获取失败
                LogUtil.info("AssessmentActivity", response.getTips());
                ((XListView) activity.listViews.get(activity.currentIndex)).stopLoadMore();
            }
        }
    }

}

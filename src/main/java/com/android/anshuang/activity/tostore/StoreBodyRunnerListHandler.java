/*
 * Merges a page of BodyRunnerBean results into StoreBodyRunnerActivity's shared items list. The
 * refresh flag fixed at construction picks between replacing the list and appending to it. Both
 * paths update loadedNum, pass the new total to updateLoadMore and notify the adapter. Code "2"
 * logs the tips and stops load-more.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class StoreBodyRunnerListHandler extends BaseResponseHandler {

    final StoreBodyRunnerActivity activity;

    /**
     * Set by the caller: true replaces the list, false appends a page.
     */
    private final boolean refresh;
    StoreBodyRunnerListHandler(StoreBodyRunnerActivity activity,Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String c) {
        Response response = JsonUtil
                .parseJson(activity, c, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                List<BodyRunnerBean> list = JsonUtil
                        .parseJson(activity, response.getResult(), new BodyRunnerListTypeToken(this));
                // A null page returns without stopping load-more or touching the list.
                if (list == null) {
                    return;
                }

                if (list == null) {
                    return;// 没有新数据
                }
                if (refresh) {
                    // loadedNum is reset to the page size. For example, a 10-item page sets it to
                    // 10 whatever was shown before.
                    activity.loadedNum = list.size();
                    if (activity.items != null) {
                        // The existing list object is cleared and refilled in place, so an adapter
                        // already bound to it sees the new rows.
                        activity.items.clear();// 清空内容
                    } else {
                        activity.items = new ArrayList<BodyRunnerBean>();
                    }
                    activity.items.addAll(list);
                    ListViewUtil.updateLoadMore(activity.listView, activity.loadedNum);
                    // The adapter is created by StoreBodyRunnerLoadHandler, and until then only
                    // the list is filled.
                    if(activity.adapter != null)
                        activity.adapter.notifyDataSetChanged();// 刷新数据列表
                } else {
                    // In append mode, a loadedNum of 0 means nothing counts as shown, so old items
                    // are dropped before the page is added.
                    if (activity.items != null && activity.loadedNum == 0) {
                        activity.items.clear();// 清空内容
                    }
                    // For example, 20 already loaded plus a 10-item page gives 30.
                    activity.loadedNum = activity.loadedNum + list.size();// 修改加载数量
                    if (list != null) {
                        // This path expects items and adapter to exist already, as set up by the
                        // first load.
                        activity.items.addAll(list);
                        ListViewUtil.updateLoadMore(activity.listView, activity.loadedNum);
                        activity.adapter.notifyDataSetChanged();// 刷新数据列表
                    }
                }
            } else if ("2".equals(response.getCode())) {
                LogUtil.info(StoreBodyRunnerActivity.TAG,
                        response.getTips());
                activity.listView.stopLoadMore();
            }
        }
    }
}

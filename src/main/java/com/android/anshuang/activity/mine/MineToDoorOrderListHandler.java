/*
 * Applies one page of on-site orders from the server to the order list screen. The tab index is
 * captured when the handler is built, so a late reply updates the tab that asked for it even if
 * the user has switched tabs. On code "1", a refresh replaces that tab's list and count, while a
 * load-more appends to both. Then the load-more footer and the tab's adapter are updated. On code
 * "2", the tip is logged and pull-to-refresh stops.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ToDoorOrderBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.view.XListView;

import java.util.List;

import org.apache.http.Header;

/**
 * 包括订单列表的网络请求结果处理
 */
class MineToDoorOrderListHandler extends BaseResponseHandler {
    /**
     * True replaces the tab's data with this page; false appends the page to it.
     */
    private final boolean refresh;
    final MineToDoorOrderActivity activity;
    private final int requestTabIndex;

    MineToDoorOrderListHandler(MineToDoorOrderActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.requestTabIndex = activity.tabIndex;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        LogUtil.info("MineToDoorOrderActivity", s);
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                List<ToDoorOrderBean> orderList = JsonUtil.parseJson(activity,
                        response.getResult(), new ToDoorOrderListTypeToken(this));
                if (orderList != null) {
                    if (orderList != null) {
                        // Example: a refresh that returns 10 orders sets the count to 10, whatever
                        // was loaded before; a load-more of 10 on a tab holding 20 makes it 30.
                        if (refresh) {
                            //刷新时将结果直接设置为请求的已加载条目数，不需要加上加载前的条目数
                            activity.loadedNums[requestTabIndex] = orderList.size();
                            //刷新时先清除已有的数据，再加载数据
                            if (activity.orderLists[requestTabIndex] != null) {
                                // The count above is set even when the tab has no list yet. The
                                // data, footer and adapter are only touched when a list exists.
                                activity.orderLists[requestTabIndex].clear();
                                //添加新加载的数据到请求数组和页面对应的List
                                activity.orderLists[requestTabIndex].addAll(orderList);
                                //底部的加载更多栏
                                ListViewUtil.updateLoadMore((XListView) activity.listViews.get(requestTabIndex),
                                        activity.loadedNums[requestTabIndex]);
                                //对当前tab的view刷新数据
                                activity.pageAdapters[requestTabIndex].notifyDataSetChanged();
                            }
                        } else {
                            if (activity.orderLists[requestTabIndex] != null) {
                                // A count of 0 on a load-more means nothing is counted as loaded
                                // yet, so old entries are dropped first and the page acts as the
                                // first one.
                                if (activity.loadedNums[requestTabIndex] == 0) {
                                    //已加载条数为0时，将原有数据清空
                                    activity.orderLists[requestTabIndex].clear();
                                }
                            }
                            //累加已加载的订单条数
                            activity.loadedNums[requestTabIndex] += orderList.size();
                            //添加新加载的数据到请求数组和页面对应的List
                            if (activity.orderLists[requestTabIndex] != null) {
                                // updateLoadMore receives the running total after this page has
                                // been added.
                                activity.orderLists[requestTabIndex].addAll(orderList);
                                //底部的加载更多栏
                                ListViewUtil.updateLoadMore((XListView) activity.listViews.get(requestTabIndex),
                                        activity.loadedNums[requestTabIndex]);
                                //对当前tab的view刷新数据
                                activity.pageAdapters[requestTabIndex].notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else if ("2".equals(response.getCode())) {
                // On code "2" no list data changes; only the tip is logged and the pull-to-refresh
                // indicator on the selected tab is stopped.
                LogUtil.info("MineToDoorOrderActivity", response.getTips());
                //停止刷新
                ((XListView) activity.listViews.get(activity.tabIndex)).stopRefresh();
            }
        }
    }
}

/*
 * Fills one tab of MineOrderActivity's paged order lists after a full list request. The activity
 * keeps parallel arrays indexed by tab: lists, loadedNums and adapters, plus the listViews
 * collection. Each outcome rebuilds that tab's OrderAdapter, attaches it to the tab's XListView
 * and calls finishRefresh, so the refresh state ends on every path.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter.OrderAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.view.XListView;

import org.apache.http.Header;

class MineOrderListHandler extends BaseResponseHandler {
  final MineOrderActivity activity;
  private final int tab;

  MineOrderListHandler(MineOrderActivity paramMineOrderActivity, Context paramContext, boolean paramBoolean1, boolean paramBoolean2) {
    super(paramContext, paramBoolean1, paramBoolean2);
    this.activity = paramMineOrderActivity;
    // The tab is read once, when the handler is built, so a later tab switch does not move where a
    // successful page lands.
    this.tab = paramMineOrderActivity.curTab;
  }

  @Override
  public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable) {
    super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
    // On a network failure the adapter is rebuilt over whatever list the tab already holds, so the
    // view keeps its old rows.
    activity.adapters[activity.curTab] = new OrderAdapter(activity, activity.lists[activity.curTab], activity.curTab);
    ((XListView)activity.listViews.get(activity.curTab)).setAdapter(activity.adapters[activity.curTab]);
    activity.finishRefresh();
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
    // A loaded page goes to the tab that sent the request; other branches read curTab when the response arrives.
    LogUtil.debug("MineOrderActivity", paramString);
    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
    if (localResponse == null) {
      activity.adapters[activity.curTab] = new OrderAdapter(activity, activity.lists[activity.curTab], activity.curTab);
      ((XListView)activity.listViews.get(activity.curTab)).setAdapter(activity.adapters[activity.curTab]);
      activity.finishRefresh();
    }
    else if ("1".equals(localResponse.getCode())) {
      // The tab's list is replaced by a new object, not filled in place, which is why a new
      // adapter is made below instead of notifying the old one.
      activity.lists[tab] = JsonUtil.parseJson(activity, localResponse.getResult(), new MineOrderListTypeRef(this));
      if (activity.lists[tab] != null)
        activity.loadedNums[tab] = activity.lists[tab].size();
      else {
          // A null parse counts as zero loaded, so updateLoadMore still gets a number. Example: 10
          // parsed orders set the count to 10.
          activity.loadedNums[tab] = 0;
      }
      ListViewUtil.updateLoadMore((XListView)activity.listViews.get(tab), activity.loadedNums[tab]);
      // The adapter is built over the new list and given the tab index, keeping adapters[tab] in
      // step with lists[tab].
      activity.adapters[tab] = new OrderAdapter(activity, activity.lists[tab], tab);
      ((XListView)activity.listViews.get(tab)).setAdapter(activity.adapters[tab]);
      activity.finishRefresh();
    } else {
      if ("2".equals(localResponse.getCode()))
        LogUtil.debug("MineOrderActivity", localResponse.getTips());
      activity.adapters[activity.curTab] = new OrderAdapter(activity, activity.lists[activity.curTab], activity.curTab);
      ((XListView)activity.listViews.get(activity.curTab)).setAdapter(activity.adapters[activity.curTab]);
      activity.finishRefresh();
    }
  }
}

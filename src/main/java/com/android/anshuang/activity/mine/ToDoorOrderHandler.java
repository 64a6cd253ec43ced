package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter.ToDoorOrderAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.view.XListView;

import org.apache.http.Header;

class ToDoorOrderHandler extends BaseResponseHandler {
  final MineToDoorOrderActivity activity;
  private final int requestTabIndex;

  ToDoorOrderHandler(MineToDoorOrderActivity paramMineToDoorOrderActivity, Context paramContext, boolean paramBoolean1, boolean paramBoolean2) {
    super(paramContext, paramBoolean1, paramBoolean2);
    this.activity = paramMineToDoorOrderActivity;
    // The tab index is copied when the handler is built, so a successful page goes to the tab that
    // sent the request even if the user switches tabs before it arrives.
    this.requestTabIndex = paramMineToDoorOrderActivity.tabIndex;
  }

  @Override
  public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable) {
    super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
    // On failure the adapter is rebuilt over the tab's existing list, which may be null, so the
    // old rows stay visible.
    activity.pageAdapters[activity.tabIndex] = new ToDoorOrderAdapter(activity, activity.orderLists[activity.tabIndex], activity.tabIndex);
    ((XListView)activity.listViews.get(activity.tabIndex)).setAdapter(activity.pageAdapters[activity.tabIndex]);
    activity.finishLoading();
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
    // Outside the code 1 branch, indices below read tabIndex when the response arrives, not when the request was sent.
    LogUtil.debug("MineToDoorOrderActivity", paramString);
    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
    if (localResponse == null) {
      activity.pageAdapters[activity.tabIndex] = new ToDoorOrderAdapter(activity, activity.orderLists[activity.tabIndex], activity.tabIndex);
      ((XListView)activity.listViews.get(activity.tabIndex)).setAdapter(activity.pageAdapters[activity.tabIndex]);
      activity.finishLoading();
    }
    else if ("1".equals(localResponse.getCode())) {
      // The tab's list is replaced by a new object, so the adapter must be rebuilt below rather
      // than notified.
      activity.orderLists[requestTabIndex] = JsonUtil.parseJson(activity, localResponse.getResult(), new ToDoorOrderTypeRef(this));
      if (activity.orderLists[requestTabIndex] != null)
        activity.loadedNums[requestTabIndex] = activity.orderLists[requestTabIndex].size();
      else {
          // A null parse records zero loaded. Example: a reply of 15 orders sets loadedNums to 15,
          // which updateLoadMore then uses.
          activity.loadedNums[requestTabIndex] = 0;
      }
      ListViewUtil.updateLoadMore((XListView)activity.listViews.get(requestTabIndex), activity.loadedNums[requestTabIndex]);
      // The adapter gets the same index as the list, keeping pageAdapters, orderLists and
      // listViews aligned per tab.
      activity.pageAdapters[requestTabIndex] = new ToDoorOrderAdapter(activity, activity.orderLists[requestTabIndex], requestTabIndex);
      ((XListView)activity.listViews.get(requestTabIndex)).setAdapter(activity.pageAdapters[requestTabIndex]);
      activity.finishLoading();
    }
    else {
      // Code 2 keeps the old list and only logs the tips. Any other code keeps it too.
      if ("2".equals(localResponse.getCode()))
        LogUtil.debug("MineToDoorOrderActivity", localResponse.getTips());
      activity.pageAdapters[activity.tabIndex] = new ToDoorOrderAdapter(activity, activity.orderLists[activity.tabIndex], activity.tabIndex);
      ((XListView)activity.listViews.get(activity.tabIndex)).setAdapter(activity.pageAdapters[activity.tabIndex]);
      activity.finishLoading();
    }
  }
}

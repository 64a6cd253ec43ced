/*
 * Adds a page of orders to MineOrderActivity, either as a pull-to-refresh or as load-more. The
 * target tab is captured when the handler is built. The page is then written into the existing
 * lists[tab] in place, and the existing adapter is notified rather than replaced. loadedNums[tab]
 * tracks how many orders that tab has received, and updateLoadMore is given this count.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.view.XListView;

import java.util.List;

import org.apache.http.Header;

class MineOrderLoadHandler extends BaseResponseHandler {
  final MineOrderActivity activity;
  private final boolean refresh;
  private final int tab;

  MineOrderLoadHandler(MineOrderActivity paramMineOrderActivity, Context paramContext, boolean paramBoolean) {
    super(paramContext);
    this.activity = paramMineOrderActivity;
    this.tab = paramMineOrderActivity.curTab;
    this.refresh = paramBoolean;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    LogUtil.debug("MineOrderActivity", paramString);
    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
    if (localResponse != null) {
      List localList;
      if ("1".equals(localResponse.getCode())) {
        localList = JsonUtil.parseJson(activity, localResponse.getResult(), new MineOrderPageTypeRef(this));
        if ((localList != null) && (localList != null))
        {
          // Refresh: the count becomes the page size, and the list's contents are swapped in place
          // so the current adapter keeps pointing at it.
          if (refresh) {
            activity.loadedNums[tab] = localList.size();
            // If the tab has no list yet, only the count changes and no rows are shown.
            if (activity.lists[tab] != null) {
              activity.lists[tab].clear();
                activity.lists[tab].addAll(localList);
              ListViewUtil.updateLoadMore((XListView)activity.listViews.get(tab), activity.loadedNums[tab]);
              activity.adapters[tab].notifyDataSetChanged();
            }
          } else {
            // Load-more with a count of zero clears leftover rows first, so the page is not added
            // to stale data.
            if ((activity.lists[tab] != null) && (activity.loadedNums[tab] == 0)) {
                activity.lists[tab].clear();
            }
              // Example: 20 orders already loaded plus a page of 10 gives 30 for updateLoadMore.
              activity.loadedNums[tab] += localList.size();
            if (activity.lists[tab] != null) {
                activity.lists[tab].addAll(localList);
              ListViewUtil.updateLoadMore((XListView)activity.listViews.get(tab), activity.loadedNums[tab]);
              activity.adapters[tab].notifyDataSetChanged();
            }
          }
        }
      }
      else if ("2".equals(localResponse.getCode())) {
        // On code 2, load-more is stopped on the tab current at arrival time, which can differ
        // from the captured tab.
        LogUtil.debug("MineOrderActivity", localResponse.getTips());
        ((XListView)activity.listViews.get(activity.curTab)).stopLoadMore();
      }
    }
  }
}

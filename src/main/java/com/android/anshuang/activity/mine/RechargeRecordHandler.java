/*
 * Adds pages of recharge records to MineRemianMoneyActivity for pull-to-refresh and load-more. The
 * parsed page is written into the activity's rechargeList in place, creating the list if needed.
 * loadedNum is updated, the list view's load-more state is refreshed and the existing adapter is
 * notified. The refresh flag, fixed at construction, chooses between replacing and appending.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class RechargeRecordHandler extends BaseResponseHandler {
  final MineRemianMoneyActivity activity;
  private final boolean refresh;

  RechargeRecordHandler(MineRemianMoneyActivity paramMineRemianMoneyActivity, Context paramContext, boolean paramBoolean) {
    super(paramContext);
    this.activity = paramMineRemianMoneyActivity;
    this.refresh = paramBoolean;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
    LogUtil.debug("MineRemianMoneyActivity", paramString);
    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
    if (localResponse != null) {
      List localList;
      if ("1".equals(localResponse.getCode())) {
        localList = JsonUtil.parseJson(activity, localResponse.getResult(), new RechargeRecordTypeRef(this));
        if (localList != null)
          if (refresh) {
            // A missing list is created before clear and addAll, so neither is called on null.
            if (activity.rechargeList == null) {
              activity.rechargeList = new ArrayList();
            }
            activity.rechargeList.clear();
            activity.rechargeList.addAll(localList);
            // Refresh resets the count to the page size. Example: 30 shown, refresh returns 10,
            // and loadedNum becomes 10.
            activity.loadedNum = localList.size();
            ListViewUtil.updateLoadMore(activity.listView, activity.loadedNum);
            activity.adapter.notifyDataSetChanged();
          }
          else {
            if (activity.rechargeList == null) {
              activity.rechargeList = new ArrayList();
            }
            activity.rechargeList.addAll(localList);
            // Load-more adds to the count. Example: 10 shown plus a page of 10 gives 20.
            activity.loadedNum += localList.size();
            ListViewUtil.updateLoadMore(activity.listView, activity.loadedNum);
            // The adapter is notified rather than rebuilt. This only shows the new rows if the
            // adapter holds this same list object.
            activity.adapter.notifyDataSetChanged();
           }
      } else if ("2".equals(localResponse.getCode())) {
        LogUtil.debug("MineRemianMoneyActivity", localResponse.getTips());
        // Code 2 stops the load-more spinner, so the footer does not keep loading.
        activity.listView.stopLoadMore();
      }
    }
  }
}

/*
 * Loads the first batch of recharge records into MineRemianMoneyActivity. A code-1 result is
 * parsed as a RechargeBean list and replaces the activity's rechargeList. The list's size is added
 * to loadedNum, the load-more footer is updated and showRecords is called to display it. Code 2
 * only logs the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class RechargeHistoryHandler extends BaseResponseHandler {
  final MineRemianMoneyActivity activity;

  RechargeHistoryHandler(MineRemianMoneyActivity paramMineRemianMoneyActivity, Context paramContext, boolean paramBoolean) {
    super(paramContext, paramBoolean);
    this.activity = paramMineRemianMoneyActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
    if (localResponse != null) {
      if ("1".equals(localResponse.getCode())) {
        LogUtil.debug("MineRemianMoneyActivity", localResponse.getResult());
        // rechargeList is assigned even when parsing fails, so a failed parse leaves it null.
        activity.rechargeList = JsonUtil.parseJson(activity, localResponse.getResult(), new RechargeListTypeRef(this));
        if (activity.rechargeList != null) {
        // The count is added to, not set. Example: loadedNum 0 and 10 records give 10. A second
        // call with 10 more would give 20.
        activity.loadedNum += activity.rechargeList.size();
          ListViewUtil.updateLoadMore(activity.listView, activity.loadedNum);
          // showRecords runs after rechargeList and loadedNum are set, so it sees the new data.
          activity.showRecords();
        }
      }
      else if ("2".equals(localResponse.getCode())) {
        LogUtil.debug("MineRemianMoneyActivity", localResponse.getTips());
      }
    }
  }
}

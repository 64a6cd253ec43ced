/*
 * Reloads the coupons of the current tab in SelectUseCunponActivtiy. On code "1" with refreshAll
 * set, the parsed list replaces the contents of the tab's existing data list in place. The adapter
 * already bound to that list then sees the change after notifyDataSetChanged. The load-more state
 * and the count label are updated with the new size. Code "2" logs the tips and shows an
 * all-loaded notice.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import java.util.List;

import org.apache.http.Header;

class CouponRefreshHandler extends BaseResponseHandler
{
  final SelectUseCunponActivtiy activity;
  /**
   * When this is false, a code "1" reply changes nothing.
   */
  private final boolean refreshAll;

  CouponRefreshHandler(SelectUseCunponActivtiy paramSelectUseCunponActivtiy, Context paramContext, boolean paramBoolean)
  {
    super(paramContext);
    this.activity = paramSelectUseCunponActivtiy;
    this.refreshAll = paramBoolean;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    LogUtil.info("SelectUseCunponActivtiy", paramString);
    Response localResponse = JsonUtil.parseJson(this.activity, paramString, Response.class);
    if (localResponse != null)
    {
      if ("1".equals(localResponse.getCode()))
      {
        List localList = JsonUtil.parseJson(this.activity, localResponse.getResult(), new CouponRefreshType(this));
        if ((localList != null) && (localList != null) && (this.refreshAll))
        {
          // The count is set from the new list even when the tab has no data list yet.
          this.activity.loadedCounts[this.activity.currentIndex] = localList.size();
          if (this.activity.dataLists[this.activity.currentIndex] != null)
          {
            // Clearing and refilling keeps the same list object the tab's adapter was built with,
            // instead of swapping in a new one.
            this.activity.dataLists[this.activity.currentIndex].clear();
            this.activity.dataLists[this.activity.currentIndex].addAll(localList);
            ListViewUtil.updateLoadMore(this.activity.lists[this.activity.currentIndex], this.activity.loadedCounts[this.activity.currentIndex]);
            this.activity.adapters[this.activity.currentIndex].notifyDataSetChanged();
            // This label uses full-width parentheses, e.g. （10） for ten coupons.
            this.activity.countViews[this.activity.currentIndex].setText("（" + this.activity.loadedCounts[this.activity.currentIndex] + "）");
          }
        }
      }
      else if ("2".equals(localResponse.getCode()))
      {
        LogUtil.info("SelectUseCunponActivtiy", localResponse.getTips());
        ToastUtil.show(this.activity, "全部数据加载完成!");
      }
    }
  }
}

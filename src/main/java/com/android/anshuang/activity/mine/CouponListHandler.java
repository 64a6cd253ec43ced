/*
 * Fills one tab of SelectUseCunponActivtiy with coupons. The tab is the activity's currentIndex,
 * which indexes the parallel arrays dataLists, loadedCounts, adapters, lists and countViews, so
 * every one of them must have room for that index. On code "1" the parsed list is stored and
 * counted, then sorted by use type with the highest first. The sorted list is wrapped in a
 * CouponAdapter and shown along with its count.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter.CouponAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import java.util.Collections;

import org.apache.http.Header;

class CouponListHandler extends BaseResponseHandler
{
  final SelectUseCunponActivtiy activity;

  CouponListHandler(SelectUseCunponActivtiy paramSelectUseCunponActivtiy, Context paramContext, boolean paramBoolean)
  {
    super(paramContext, paramBoolean);
    this.activity = paramSelectUseCunponActivtiy;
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
        // The current tab's list is replaced even when parsing yields null; the steps below then
        // run only for a non-null list.
        this.activity.dataLists[this.activity.currentIndex] = JsonUtil.parseJson(this.activity, localResponse.getResult(), new CouponListType2(this));
        if (this.activity.dataLists[this.activity.currentIndex] != null)
        {
          this.activity.loadedCounts[this.activity.currentIndex] = this.activity.dataLists[this.activity.currentIndex].size();
          Collections.sort(this.activity.dataLists[this.activity.currentIndex], new CouponUseTypeComparator2(this));
          // The adapter type is the tab index plus 4, so tab 0 gets type 4 and tab 2 gets type 6.
          this.activity.adapters[this.activity.currentIndex] = new CouponAdapter(this.activity.getApplicationContext(), this.activity.dataLists[this.activity.currentIndex], this.activity.currentIndex + 4);
          // The list view gets the adapter only when the adapter's type field still equals
          // currentIndex + 4.
          if (this.activity.currentIndex + 4 == this.activity.adapters[this.activity.currentIndex].type)
            this.activity.lists[this.activity.currentIndex].setAdapter(this.activity.adapters[this.activity.currentIndex]);
          // The count label shows the size in half-width parentheses, e.g. (3) for three coupons.
          this.activity.countViews[this.activity.currentIndex].setText("(" + this.activity.loadedCounts[this.activity.currentIndex] + ")");
        }
      }
      else if ("2".equals(localResponse.getCode()))
      {
        LogUtil.info("SelectUseCunponActivtiy", localResponse.getTips());
      }
    }
  }
}

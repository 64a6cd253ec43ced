/*
 * Loads the recharge cards for RechargeActivity. On code "1" the result is logged, parsed as a
 * List of CardBean through CardListType and stored in cards. When that list is not null, its size
 * goes into cardCount before bindAdapter runs. Code "2" only logs the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class RechargeCardsHandler extends BaseResponseHandler
{
  final RechargeActivity activity;

  RechargeCardsHandler(RechargeActivity paramRechargeActivity, Context paramContext, boolean paramBoolean)
  {
    super(paramContext, paramBoolean);
    this.activity = paramRechargeActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Response localResponse = JsonUtil.parseJson(this.activity, paramString, Response.class);
    if (localResponse != null)
    {
      if ("1".equals(localResponse.getCode()))
      {
        LogUtil.info("RechargeActivity", localResponse.getResult());
        // If parsing yields null, cards becomes null and both steps below are skipped, so
        // cardCount keeps its earlier value.
        this.activity.cards = JsonUtil.parseJson(this.activity, localResponse.getResult(), new CardListType(this));
        if (this.activity.cards != null)
        {
          this.activity.cardCount = this.activity.cards.size();
          this.activity.bindAdapter();
        }
      }
      else if ("2".equals(localResponse.getCode()))
      {
        LogUtil.info("RechargeActivity", localResponse.getTips());
      }
    }
  }
}

/*
 * Loads one order's detail into MineOrderDetailActivity. The reply is parsed twice: first into a
 * Response, then its result string into a StoreOrderDetailBean. That bean is stored in the
 * activity's orderDetail field before showOrderDetail is called. Code 2 only logs the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.StoreOrderDetailBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class MineOrderDetailHandler extends BaseResponseHandler {
  final MineOrderDetailActivity activity;

  MineOrderDetailHandler(MineOrderDetailActivity paramMineOrderDetailActivity, Context paramContext, boolean paramBoolean) {
    super(paramContext, paramBoolean);
    this.activity = paramMineOrderDetailActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
    LogUtil.debug("MineOrderDetailActivity", paramString);
    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
    if (localResponse != null)
      if ("1".equals(localResponse.getCode())) {
         // The field is assigned even when parsing fails, so a bad result replaces any earlier
         // detail with null.
         activity.orderDetail = JsonUtil.parseJson(activity, localResponse.getResult(), StoreOrderDetailBean.class);
        // showOrderDetail runs only on a non-null bean, so it never sees a null detail from this
        // path.
        if (activity.orderDetail != null)
          activity.showOrderDetail();
      }
      else if ("2".equals(localResponse.getCode()))
        LogUtil.debug("MineOrderDetailActivity", localResponse.getTips());
  }
}

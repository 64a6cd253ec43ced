/*
 * Handles the reply to an order-cancel check for MineOrderDetailActivity. A non-blank body that
 * parses with code 1 opens a type-1 confirm dialog carrying the server's result text and the
 * stored order id. Any other non-blank reply shows a "this order cannot be cancelled" toast.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class CancelOrderHandler extends BaseResponseHandler {
  final MineOrderDetailActivity activity;
  private final long orderId;

  CancelOrderHandler(MineOrderDetailActivity paramMineOrderDetailActivity, Context paramContext, boolean paramBoolean, long paramLong) {
    super(paramContext, paramBoolean);
    this.activity = paramMineOrderDetailActivity;
    this.orderId = paramLong;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
    LogUtil.debug("MineOrderDetailActivity", paramString);
    Response localResponse;
    // A blank body skips both branches, so the user sees no dialog and no toast.
    if (!CommonUtil.isBlank(paramString))
    {
      localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
      if ((localResponse != null) && ("1".equals(localResponse.getCode())))
        activity.showConfirmDialog(1, localResponse.getResult(), "确定", this.orderId);
      else
        ToastUtil.show(activity, "当前订单不能取消!");
    }
  }
}

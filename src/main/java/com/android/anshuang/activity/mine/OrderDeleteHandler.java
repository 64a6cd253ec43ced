/*
 * Handles the reply to deleting an order from the detail screen. A non-blank code-1 reply shows
 * the activity's resultMessage and closes the screen. Code 2 shows the server tips. Blank bodies,
 * null parses and other codes do nothing.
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

class OrderDeleteHandler extends BaseResponseHandler {
  final MineOrderDetailActivity activity;

  OrderDeleteHandler(MineOrderDetailActivity paramMineOrderDetailActivity, Context paramContext) {
    super(paramContext);
    this.activity = paramMineOrderDetailActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
    LogUtil.debug("MineOrderDetailActivity", paramString);
    if (!CommonUtil.isBlank(paramString))
    {
      Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
      if ((localResponse != null) && ("1".equals(localResponse.getCode())))
      {
        // The toast text comes from the activity's resultMessage field, not from the reply.
        ToastUtil.show(activity, activity.resultMessage);
        // finish runs after the toast is queued; the toast uses the activity context.
        activity.finish();
      }
      else if ((localResponse != null) && "2".equals(localResponse.getCode())) {
        ToastUtil.show(activity, localResponse.getTips());
      }
    }
  }
}

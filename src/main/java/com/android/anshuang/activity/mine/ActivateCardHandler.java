/*
 * Turns the server's reply to a physical-card activation request into feedback for the balance
 * screen. The reply is parsed into a Response. Code 1 logs the result, shows a success toast and
 * clears the card password field on MineRemianMoneyActivity. Code 2 shows and logs the server's
 * tips. A null parse or any other code changes nothing.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class ActivateCardHandler extends BaseResponseHandler {
  final MineRemianMoneyActivity activity;

  ActivateCardHandler(MineRemianMoneyActivity paramMineRemianMoneyActivity, Context paramContext, boolean paramBoolean) {
    super(paramContext, paramBoolean);
    this.activity = paramMineRemianMoneyActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
    if (localResponse != null)
      if ("1".equals(localResponse.getCode())) {
        LogUtil.debug("MineRemianMoneyActivity", localResponse.getResult());
        // The toast uses the application context rather than the activity, so it does not depend
        // on the activity window. The Chinese text reads "physical card activated successfully".
        ToastUtil.show(activity.getApplicationContext(), "实物卡激活成功！");
        activity.cardPasswordInput.setText("");
      }
      else if ("2".equals(localResponse.getCode())) {
        ToastUtil.show(activity, localResponse.getTips());
        LogUtil.debug("MineRemianMoneyActivity", localResponse.getTips());
      }
  }
}

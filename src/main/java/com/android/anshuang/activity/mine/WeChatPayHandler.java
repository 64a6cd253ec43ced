/*
 * Handles the server reply to a recharge paid with WeChat in ConfirmRechargeActivity. On code "1"
 * the result is parsed into a WXBean, whose fields fill a PayReq. The activity's wxApi registers
 * the bean's app id and then sends that request. The activity closes one second later through
 * FinishActivityTask, posted on its handler. Code "2" shows and logs the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;
import android.widget.Toast;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.WXBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.apache.http.Header;

class WeChatPayHandler extends BaseResponseHandler
{
  final ConfirmRechargeActivity activity;

  WeChatPayHandler(ConfirmRechargeActivity paramConfirmRechargeActivity, Context paramContext, boolean paramBoolean)
  {
    super(paramContext, paramBoolean);
    this.activity = paramConfirmRechargeActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Response localResponse = JsonUtil.parseJson(this.activity, paramString, Response.class);
    if (localResponse != null)
    {
      if ("1".equals(localResponse.getCode()))
      {
        LogUtil.info("ConfirmRechargeActivity", localResponse.getResult());
        WXBean localWXBean = JsonUtil.parseJson(this.activity, localResponse.getResult(), WXBean.class);
        if (localWXBean != null)
        {
          PayReq localPayReq = new PayReq();
          // The app id from this reply is registered before the request is sent, so each send uses
          // the id the server returned.
          this.activity.wxApi.registerApp(localWXBean.getAppid());
          localPayReq.appId = localWXBean.getAppid();
          localPayReq.partnerId = localWXBean.getPartnerid();
          localPayReq.prepayId = localWXBean.getPrepayid();
          localPayReq.nonceStr = localWXBean.getNoncestr();
          localPayReq.timeStamp = localWXBean.getTimestamp();
          localPayReq.packageValue = localWXBean.getPackageStr();
          localPayReq.sign = localWXBean.getSign();
          // A duration of 0 is Toast.LENGTH_SHORT.
          Toast.makeText(this.activity, "正在调起微信支付....", 0).show();
          LogUtil.info("ConfirmRechargeActivity", localWXBean.toString());
          this.activity.wxApi.sendReq(localPayReq);
          // After the request is sent, the marker "WXCardPay" is stored in the shared static
          // AppConfig.EMPTY_TOKEN.
          AppConfig.EMPTY_TOKEN = "WXCardPay";
          // Finishing is deferred by 1000 ms through the activity's handler instead of done at
          // once, and it happens whatever the payment outcome.
          this.activity.handler.postDelayed(new FinishActivityTask(this), 1000L);
        }
      }
      // This check is separate from the code-1 branch, but a code cannot equal both values, so at
      // most one branch runs.
      if ("2".equals(localResponse.getCode()))
      {
        ToastUtil.show(this.activity, localResponse.getTips());
        LogUtil.info("ConfirmRechargeActivity", localResponse.getTips());
      }
    }
  }
}

/*
 * Handles the server reply to a recharge paid with Alipay in ConfirmRechargeActivity. A code of
 * "1" carries an AlipayBean in the result. The activity builds an order string from it and signs
 * that string with the private key the bean supplies. The signed string is then paid on a
 * background thread by AlipayPayTask, whose outcome reaches the activity's handler. A code of "2"
 * shows and logs the server's tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

class AlipayPayHandler extends BaseResponseHandler
{
  final ConfirmRechargeActivity activity;

  AlipayPayHandler(ConfirmRechargeActivity paramConfirmRechargeActivity, Context paramContext, boolean paramBoolean)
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
        AlipayBean localAlipayBean = JsonUtil.parseJson(this.activity.getApplicationContext(), localResponse.getResult(), AlipayBean.class);
        if (localAlipayBean != null)
        {
          String str1 = this.activity.buildAlipayOrder(localAlipayBean);
          String str2 = this.activity.signContent(str1, localAlipayBean.getAlipay_private_key());
          try
          {
            // The signature is URL-encoded as UTF-8; if encoding throws, the unencoded signature
            // from signContent is used instead.
            String str3 = URLEncoder.encode(str2, "UTF-8");
            str2 = str3;
          }
          catch (UnsupportedEncodingException localUnsupportedEncodingException)
          {
            localUnsupportedEncodingException.printStackTrace();
          }
          // The pay string is the order, then &sign="<signature>", then & and the activity's sign
          // type, e.g. order + &sign="abc"& + sign type.
          String str4 = str1 + "&sign=" + "\"" + str2 + "\"&" + this.activity.getSignType();
          // The pay call runs on a new thread rather than this callback's thread, and its result
          // comes back to the activity as a message with what = 1.
          Runnable local = new AlipayPayTask(this, str4);
          new Thread(local).start();
          ToastUtil.showLong(this.activity.getApplicationContext(), "正在调起支付宝支付....");
        }
      }
      if ("2".equals(localResponse.getCode()))
      {
        ToastUtil.show(this.activity, localResponse.getTips());
        LogUtil.info("ConfirmRechargeActivity", localResponse.getTips());
      }
    }
  }
}

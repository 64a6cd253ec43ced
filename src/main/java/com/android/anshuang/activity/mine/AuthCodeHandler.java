/*
 * Handles the reply to a verification-code request from RegisterActivity. On code "1" it shows a
 * notice that the code was sent and stores the server's result as the auth code in a fresh BackPwd
 * on the activity. On code "2" it logs and shows the server's tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.BackPwd;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class AuthCodeHandler extends BaseResponseHandler
{
  final RegisterActivity activity;

  AuthCodeHandler(RegisterActivity paramRegisterActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramRegisterActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    LogUtil.info("RegisterActivity", paramString);
    Response localResponse = JsonUtil.parseJson(this.activity, paramString, Response.class);
    if (localResponse != null)
    {
      if ("1".equals(localResponse.getCode()))
      {
        ToastUtil.show(this.activity, "验证码已发送，请注意查收!");
        // A new BackPwd is built on every success, replacing any earlier one, so only the code
        // from the latest reply is held.
        this.activity.backPwd = new BackPwd();
        this.activity.backPwd.setAuthCode(localResponse.getResult());
      }
      else if ("2".equals(localResponse.getCode()))
      {
        LogUtil.info("RegisterActivity", localResponse.getTips());
        ToastUtil.show(this.activity, localResponse.getTips());
      }
    }
  }
}

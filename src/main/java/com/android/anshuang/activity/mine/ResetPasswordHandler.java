/*
 * Handles the password-recovery reply in RegisterActivity. On code "1" it shows a long success
 * toast and returns the phone number given at construction as the "regPhoneNum" extra with
 * RESULT_OK, then finishes. Code "2" shows the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class ResetPasswordHandler extends BaseResponseHandler
{
  final RegisterActivity activity;
  /**
   * The number comes from the request, not the reply, so success needs no parsable result.
   */
  private final String phoneNum;

  ResetPasswordHandler(RegisterActivity paramRegisterActivity, Context paramContext, boolean paramBoolean, String paramString1, String paramString2)
  {
    // The first string argument goes unchanged to BaseResponseHandler.
    super(paramContext, paramBoolean, paramString1);
    this.activity = paramRegisterActivity;
    this.phoneNum = paramString2;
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
        ToastUtil.showLong(this.activity, "成功找回密码!");
        Intent localIntent = new Intent(this.activity, LoginActivity.class);
        localIntent.putExtra("regPhoneNum", this.phoneNum);
        this.activity.setResult(-1, localIntent);
        this.activity.finish();
      }
      else if ("2".equals(localResponse.getCode()))
      {
        ToastUtil.show(this.activity, localResponse.getTips());
      }
    }
  }
}

/*
 * Handles the registration reply in RegisterActivity. On code "1" a success toast appears and the
 * result is parsed as a Customer. That customer's telephone is put in an intent aimed at
 * LoginActivity as the "regPhoneNum" extra and returned with RESULT_OK before the activity closes.
 * Code "2" shows the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.bean.Customer;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class RegisterSuccessHandler extends BaseResponseHandler
{
  final RegisterActivity activity;

  RegisterSuccessHandler(RegisterActivity paramRegisterActivity, Context paramContext)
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
        ToastUtil.showLong(this.activity, "注册成功!");
        Intent localIntent = new Intent(this.activity, LoginActivity.class);
        Customer localCustomer = JsonUtil.parseJson(this.activity, localResponse.getResult(), Customer.class);
        // If the Customer does not parse, the success toast has already shown, but the activity
        // stays open and no result is set.
        if (localCustomer != null)
        {
          localIntent.putExtra("regPhoneNum", localCustomer.getTelephone());
          this.activity.setResult(-1, localIntent);
          this.activity.finish();
        }
      }
      else if ("2".equals(localResponse.getCode()))
      {
        ToastUtil.show(this.activity, localResponse.getTips());
      }
    }
  }
}

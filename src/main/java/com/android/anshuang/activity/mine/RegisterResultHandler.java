/*
 * On code "1", stores the reply's result string in RegisterActivity's agreementUrl, replacing any
 * earlier value.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

class RegisterResultHandler extends BaseResponseHandler
{
  final RegisterActivity activity;

  RegisterResultHandler(RegisterActivity paramRegisterActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramRegisterActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Response localResponse = JsonUtil.parseJson(this.activity, paramString, Response.class);
    if (localResponse != null)
    {
      // Code "2", any other code and a reply that does not parse all leave agreementUrl unchanged
      // and show nothing.
      if ("1".equals(localResponse.getCode()))
      {
        this.activity.agreementUrl = localResponse.getResult();
      }
      else if ("2".equals(localResponse.getCode()))
      {
        // no action on failure
      }
    }
  }
}

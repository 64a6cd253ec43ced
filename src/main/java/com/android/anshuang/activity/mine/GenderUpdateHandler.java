/*
 * Handles the reply to a gender update from EditGenderActivity. On code "1", the gender given at
 * construction is saved through SpUtil under "gender". It is also returned to the caller as the
 * "gender" extra with RESULT_OK (-1), confirmed with a toast, and the activity finishes. Code "2"
 * shows the server's tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.bean.UpdateInfoResult;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class GenderUpdateHandler extends BaseResponseHandler
{
  final EditGenderActivity activity;
  /**
   * This is the value sent in the request; the reply is not read for the gender.
   */
  private final String gender;

  GenderUpdateHandler(EditGenderActivity paramEditGenderActivity, Context paramContext, String paramString)
  {
    super(paramContext);
    this.activity = paramEditGenderActivity;
    this.gender = paramString;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    UpdateInfoResult localUpdateInfoResult = JsonUtil.parseJson(this.activity, paramString, UpdateInfoResult.class);
    if (localUpdateInfoResult != null)
    {
      if ("1".equals(localUpdateInfoResult.getCode()))
      {
        Intent localIntent = new Intent(this.activity, PersonInfoActivity.class);
        localIntent.putExtra("gender", this.gender);
        SpUtil.put(this.activity, "gender", this.gender);
        // setResult comes before finish so that the caller receives the intent.
        this.activity.setResult(-1, localIntent);
        ToastUtil.show(this.activity, "性别设置成功!");
        this.activity.finish();
      }
      else if ("2".equals(localUpdateInfoResult.getCode()))
      {
        ToastUtil.show(this.activity, localUpdateInfoResult.getTips());
      }
    }
  }
}

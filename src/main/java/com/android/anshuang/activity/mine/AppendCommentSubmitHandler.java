/*
 * Handles the reply to submitting an appended comment from FillAppendItemAssessmentActivity. The
 * raw reply is logged and parsed as a Response. Code "1" shows a fixed success toast and closes
 * the activity, and code "2" shows the server's tips. Any other code, or a reply that does not
 * parse, does nothing.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class AppendCommentSubmitHandler extends BaseResponseHandler
{
  final FillAppendItemAssessmentActivity activity;

  AppendCommentSubmitHandler(FillAppendItemAssessmentActivity paramFillAppendItemAssessmentActivity, Context paramContext, boolean paramBoolean, String paramString)
  {
    // The extra string argument is passed unchanged to BaseResponseHandler.
    super(paramContext, paramBoolean, paramString);
    this.activity = paramFillAppendItemAssessmentActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    LogUtil.info("FillAppendItemAssessmentActivity", paramString);
    Response localResponse = JsonUtil.parseJson(this.activity, paramString, Response.class);
    if (localResponse != null)
    {
      if ("1".equals(localResponse.getCode()))
      {
        ToastUtil.show(this.activity, "评论提交成功!");
        this.activity.finish();
      }
      else if ("2".equals(localResponse.getCode()))
      {
        ToastUtil.show(this.activity, localResponse.getTips());
      }
    }
  }
}

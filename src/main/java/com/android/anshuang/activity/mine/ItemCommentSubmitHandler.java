/*
 * Handles the reply to the text part of an item comment in FillItemAssessmentActivity and decides
 * whether an image upload must follow. The activity's imageList makes that choice. A list holding
 * only null means there is nothing to upload, so the activity closes. Otherwise submitWithImages
 * continues the submission.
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

class ItemCommentSubmitHandler extends BaseResponseHandler
{
  final FillItemAssessmentActivity activity;

  ItemCommentSubmitHandler(FillItemAssessmentActivity paramFillItemAssessmentActivity, Context paramContext, boolean paramBoolean)
  {
    super(paramContext, paramBoolean);
    this.activity = paramFillItemAssessmentActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    LogUtil.info("FillItemAssessmentActivity", paramString);
    Response localResponse = JsonUtil.parseJson(this.activity, paramString, Response.class);
    if (localResponse != null)
    {
      if ("1".equals(localResponse.getCode()))
      {
        // A single null entry means there are no images left to upload.
        if ((this.activity.imageList.size() == 1) && (this.activity.imageList.get(0) == null))
        {
          ToastUtil.show(this.activity, "评论提交成功!");
          this.activity.finish();
        }
        else
        {
          // For example, a list with two entries, or with one non-null entry, reaches this call.
          this.activity.submitWithImages();
        }
      }
      else if ("2".equals(localResponse.getCode()))
      {
        // A code "2" reply with a non-blank result still goes on to the image step; only a blank
        // result ends with the tips shown.
        if (!CommonUtil.isBlank(localResponse.getResult()))
        {
          this.activity.submitWithImages();
        }
        else
        {
          ToastUtil.show(this.activity, localResponse.getTips());
        }
      }
    }
  }
}

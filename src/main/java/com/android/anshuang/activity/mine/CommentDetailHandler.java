/*
 * Loads an existing comment into FillAppendItemAssessmentActivity. The reply's result is parsed
 * into a CommentItemDetailBean and stored on the activity as commentItem. Its text and score then
 * fill the content view and the rating bar. Code "2" only logs the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.CommentItemDetailBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class CommentDetailHandler extends BaseResponseHandler
{
  final FillAppendItemAssessmentActivity activity;

  CommentDetailHandler(FillAppendItemAssessmentActivity paramFillAppendItemAssessmentActivity, Context paramContext, boolean paramBoolean)
  {
    super(paramContext, paramBoolean);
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
        // commentItem is overwritten on every code-1 reply, and the view updates below run only
        // when it is not null.
        this.activity.commentItem = JsonUtil.parseJson(this.activity, localResponse.getResult(), CommentItemDetailBean.class);
        if (this.activity.commentItem != null)
        {
          // Prefixing "" turns a null comment text into the string "null" rather than throwing.
          this.activity.contentView.setText("" + this.activity.commentItem.getCommentText());
          // The score string goes through CommonUtil.parseIntOrDefault, with 0 as the fallback,
          // before it becomes the rating.
          this.activity.ratingBar.setRating(CommonUtil.parseIntOrDefault(this.activity.commentItem.getCommentScore(), 0));
        }
      }
      else if ("2".equals(localResponse.getCode()))
      {
        LogUtil.info("FillAppendItemAssessmentActivity", localResponse.getTips());
      }
    }
  }
}

/*
 * Loads the comment list for FillOrderAssessmentActivity. On code "1" the result is parsed as a
 * List of Comment through CommentListType and stored on the activity as comments. The list is then
 * wrapped in a CommentAdapter, with 0 as its third argument, and set on the list view. Code "2"
 * shows the tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter3.CommentAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class OrderCommentListHandler extends BaseResponseHandler
{
  final FillOrderAssessmentActivity activity;

  OrderCommentListHandler(FillOrderAssessmentActivity paramFillOrderAssessmentActivity, Context paramContext, boolean paramBoolean)
  {
    super(paramContext, paramBoolean);
    this.activity = paramFillOrderAssessmentActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    LogUtil.info("FillOrderAssessmentActivity", paramString);
    Response localResponse = JsonUtil.parseJson(this.activity, paramString, Response.class);
    if (localResponse != null)
    {
      if ("1".equals(localResponse.getCode()))
      {
        this.activity.comments = JsonUtil.parseJson(this.activity, localResponse.getResult(), new CommentListType(this));
        // The adapter is rebuilt on each reply rather than refreshed, so the list view shows the
        // list parsed from the latest reply.
        this.activity.commentAdapter = new CommentAdapter(this.activity, this.activity.comments, 0);
        this.activity.listView.setAdapter(this.activity.commentAdapter);
      }
      else if ("2".equals(localResponse.getCode()))
      {
        ToastUtil.show(this.activity, localResponse.getTips());
      }
    }
  }
}

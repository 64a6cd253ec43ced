package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Comment;

import java.util.List;

// Carries the generic comment list type for JSON parsing.
class CommentListType extends TypeReference<List<Comment>>
{
  final OrderCommentListHandler handler;

  CommentListType(OrderCommentListHandler paramOrderCommentListHandler)
  {
    this.handler = paramOrderCommentListHandler;
  }
}

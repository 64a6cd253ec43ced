package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.CunponBean;

import java.util.ArrayList;

// Carries the generic coupon list type for JSON parsing.
class CouponListType2 extends TypeReference<ArrayList<CunponBean>>
{
  final CouponListHandler handler;

  CouponListType2(CouponListHandler paramCouponListHandler)
  {
    this.handler = paramCouponListHandler;
  }
}

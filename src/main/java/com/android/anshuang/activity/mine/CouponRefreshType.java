package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.CunponBean;

import java.util.List;

// Carries the generic coupon list type for JSON parsing.
class CouponRefreshType extends TypeReference<List<CunponBean>>
{
  final CouponRefreshHandler handler;

  CouponRefreshType(CouponRefreshHandler paramCouponRefreshHandler)
  {
    this.handler = paramCouponRefreshHandler;
  }
}

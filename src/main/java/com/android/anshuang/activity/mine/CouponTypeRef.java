/*
 * fastjson TypeReference that keeps the generic type List<CunponBean> at runtime, so a JSON array
 * parses into that list type.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.CunponBean;

import java.util.List;

class CouponTypeRef extends TypeReference<List<CunponBean>> {
  final CouponListResponseHandler owner;

  CouponTypeRef(CouponListResponseHandler paramCouponListResponseHandler)
  {
    this.owner = paramCouponListResponseHandler;
  }
}

/*
 * Orders coupons by couponUseType with the highest first, for the sort in CouponListHandler.
 */
package com.android.anshuang.activity.mine;

import com.android.anshuang.bean.CunponBean;

import java.util.Comparator;

class CouponUseTypeComparator2
  implements Comparator
{
  final CouponListHandler handler;

  CouponUseTypeComparator2(CouponListHandler paramCouponListHandler)
  {
    this.handler = paramCouponListHandler;
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    // This is a raw Comparator, so every element must be a CunponBean or the cast throws
    // ClassCastException.
    return compareCouponUseType((CunponBean)paramObject1, (CunponBean)paramObject2);
  }

  // Sorts by coupon use type in descending order.
  public int compareCouponUseType(CunponBean paramCunponBean1, CunponBean paramCunponBean2)
  {
    // Comparing the second coupon's type to the first's reverses natural order, so of types 1 and
    // 2 the coupon with 2 sorts first.
    return paramCunponBean2.getCouponUseType().compareTo(paramCunponBean1.getCouponUseType());
  }
}

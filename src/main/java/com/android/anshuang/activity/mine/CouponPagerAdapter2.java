/*
 * Supplies the pages of the coupon ViewPager in SelectUseCunponActivtiy, backed by the activity's
 * pageListViews list. Each page's view is itself the page key, so isViewFromObject compares by
 * identity. Pages are added to and removed from the container by position.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CouponPagerAdapter2 extends PagerAdapter
{
  final SelectUseCunponActivtiy activity;

  CouponPagerAdapter2(SelectUseCunponActivtiy paramSelectUseCunponActivtiy)
  {
    this.activity = paramSelectUseCunponActivtiy;
  }

  @Override
  public int getCount()
  {
    return this.activity.pageListViews.size();
  }

  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    paramViewGroup.addView((View)this.activity.pageListViews.get(paramInt));
    return this.activity.pageListViews.get(paramInt);
  }

  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    // The view is removed by looking up the position in pageListViews rather than by using the
    // object passed in; both are the same view while the list is unchanged.
    paramViewGroup.removeView((View)this.activity.pageListViews.get(paramInt));
  }
}

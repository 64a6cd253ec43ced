/*
 * ViewPager adapter whose pages are the activity's listViews. The page count is the size of that
 * collection.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class MineOrderPagerAdapter extends PagerAdapter {
  final MineOrderActivity activity;

  MineOrderPagerAdapter(MineOrderActivity paramMineOrderActivity) {
    this.activity = paramMineOrderActivity;
  }

  @Override
  public int getCount() {
    return activity.listViews.size();
  }

  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
    // Each page object is the view itself. This is why isViewFromObject can use plain identity.
    paramViewGroup.addView((View)activity.listViews.get(paramInt));
    return activity.listViews.get(paramInt);
  }

  @Override
  public boolean isViewFromObject(View paramView, Object paramObject) {
    return paramView == paramObject;
  }

  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
    // Removes the view at that position, not the object passed in; the two are the same because of
    // instantiateItem.
    paramViewGroup.removeView((View)activity.listViews.get(paramInt));
  }
}

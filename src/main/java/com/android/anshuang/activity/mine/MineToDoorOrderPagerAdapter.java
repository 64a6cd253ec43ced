/*
 * Pager adapter over the activity's prebuilt listViews, one page per view. Pages are added to and
 * removed from the container by position. Each page's key object is the view itself, which is why
 * isViewFromObject compares by identity.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面适配器
 */
class MineToDoorOrderPagerAdapter extends PagerAdapter {

    final MineToDoorOrderActivity activity;

    MineToDoorOrderPagerAdapter(MineToDoorOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.listViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.listViews.get(position));
        return activity.listViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.listViews.get(position));
    }
}

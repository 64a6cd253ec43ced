/*
 * Pages a ViewPager over the views in the owning AssessmentActivity's listViews, which is read
 * again on every call, so the page count and the pages follow that list's current contents.
 */
package com.android.anshuang.activity.tostore;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class AssessmentPagerAdapter extends PagerAdapter {
    final AssessmentActivity activity;

	AssessmentPagerAdapter(AssessmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
        return activity.listViews.size();
    }
    /**
     * 获得每一个界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.listViews.get(position));
        return activity.listViews.get(position);
    }
    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough to match a page to its view.
        return (arg0 == arg1);
    }
    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.listViews.get(position));
    }
}

/*
 * Serves MineCunponActivtiy's pages as ViewPager pages. Each position's view is added to the
 * container when created and removed when destroyed, and because the view is returned as the page
 * key, an identity check matches pages to views.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CouponPagerAdapter extends PagerAdapter {

	final MineCunponActivtiy activity;

	CouponPagerAdapter(MineCunponActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView(activity.pages.get(position));
	}

}

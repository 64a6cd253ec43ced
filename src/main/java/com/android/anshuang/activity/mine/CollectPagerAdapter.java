/*
 * Serves MineCollectActivity's listViews as ViewPager pages. Each position's view is added to the
 * container when the page is created and removed when it is destroyed, and because that view is
 * returned as the page key, an identity check matches pages to views.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CollectPagerAdapter extends PagerAdapter {

	final MineCollectActivity activity;

	CollectPagerAdapter(MineCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.listViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.listViews.get(position));
		return activity.listViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView(activity.listViews.get(position));
	}

}

/*
 * Pages through the activity's prebuilt routeListViews, one page per array entry. Each page's key
 * object is the view itself, so isViewFromObject compares by identity, and instantiateItem and
 * destroyItem just add and remove that view.
 */
package com.android.anshuang.activity.tostore;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/***
 * 滑动菜单适配器
 *
 *
 */
class PathPagerAdapter extends PagerAdapter {

	final StoreDetailPathActivity activity;

	PathPagerAdapter(StoreDetailPathActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
			return activity.routeListViews.length;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
			return v == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
			// position indexes routeListViews directly, so it must lie below getCount.
			view.addView(activity.routeListViews[position]);
			return activity.routeListViews[position];
	}

	@Override
	public void destroyItem(ViewGroup overView, int position, Object view) {
			overView.removeView(activity.routeListViews[position]);
	}

}

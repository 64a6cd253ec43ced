/*
 * Serves the fragment's XListViews as pager pages: each page is the list view itself, added and
 * removed by position, and matched to its object by identity.
 */
package com.android.anshuang.fragment.order;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class OrderPagerAdapter extends PagerAdapter {

	final OrderFragment fragment;

	OrderPagerAdapter(OrderFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count follows xListViews, so setupPages fills that list before setting this adapter.
		return this.fragment.xListViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(this.fragment.xListViews.get(position));
		return this.fragment.xListViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(this.fragment.xListViews.get(position));
	}

}

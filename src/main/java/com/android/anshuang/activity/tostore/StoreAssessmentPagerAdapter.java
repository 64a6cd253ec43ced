/*
 * Pager adapter whose pages are the activity's listViews. The page count is their size, and each
 * page object is the view itself, which is why isViewFromObject compares by identity.
 */
package com.android.anshuang.activity.tostore;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class StoreAssessmentPagerAdapter extends PagerAdapter {
	final StoreAssessmentActivity activity;

	StoreAssessmentPagerAdapter(StoreAssessmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.listViews.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v==o;
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view at this position is attached here, and destroyItem removes the same view by
		// position.
		container.addView((View) activity.listViews.get(position));
		return activity.listViews.get(position);
	}
	
	@Override  
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) activity.listViews.get(position)); 
	}

	
}

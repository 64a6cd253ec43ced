package com.android.anshuang.adapter3;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a fixed list of prebuilt views: each page is added to the container when instantiated and
 * removed when destroyed, and the view itself serves as the page key.
 */
public class ImagePagerAdapter extends PagerAdapter {

	/**
	 * 滑动页面
	 */
	private List<View> pages;
	
	/***
	 * 构造方法
	 * @param pages 滑动页面
	 */
	public ImagePagerAdapter(List<View> pages) {
		
		this.pages = pages;
	}

	@Override
	public int getCount() {

		return null == pages ? 0 : pages.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
	
		// Identity comparison works because instantiateItem returns the page view itself.
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		container.addView(pages.get(position));
		return pages.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		container.removeView(pages.get(position));
	}
}

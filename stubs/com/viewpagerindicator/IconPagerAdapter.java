package com.viewpagerindicator;

/**
 * Stands in for ViewPagerIndicator's IconPagerAdapter.
 */
public interface IconPagerAdapter {

	int getIconResId(int index);
}

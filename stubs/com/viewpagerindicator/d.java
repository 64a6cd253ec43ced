package com.viewpagerindicator;

/**
 * Stands in for ViewPagerIndicator's IconPagerAdapter under its obfuscated name.
 */
public interface d {

	/** getIconResId(index) */
	int e(int index);
}

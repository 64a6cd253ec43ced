/*
 * Returns the given name unchanged, so the page title equals the class name passed in.
 */
package com.android.anshuang.util;

/**
 * 统计用的页面名称
 */
public class PageTitleHelper {

	/**
	 * 页面以其类名记录
	 */
	public static String getPageTitle(String simpleName) {
		return simpleName;
	}
}

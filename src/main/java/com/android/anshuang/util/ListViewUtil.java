/*
 * Turns pull-up loading on only when the count reaches PAGE_SIZE: 10 loaded items enable it, 9
 * disable it.
 */
package com.android.anshuang.util;

import com.android.anshuang.view.XListView;

/**
 * 根据已加载数量控制列表底部的"加载更多"
 */
public class ListViewUtil {

	// 每页条数
	private static final int PAGE_SIZE = 10;

	/**
	 * 已加载满一页时才允许上拉加载更多
	 */
	public static void updateLoadMore(XListView listView, int loadedCount) {
		listView.setPullLoadEnable(loadedCount >= PAGE_SIZE);
	}
}

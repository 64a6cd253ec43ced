/*
 * Sums the measured heights of all adapter items plus the dividers between them: three 40px rows
 * with a 2px divider give 124. Padding is not added.
 */
package com.android.anshuang.util;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtil {

	/**
	 * 测量列表全部条目（含分隔线）所需的高度
	 */
	public static int getListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Passing 0 for both specs means unspecified width and height, so each row takes its
			// natural size.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		return height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
	}
}

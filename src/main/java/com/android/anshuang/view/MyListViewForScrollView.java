/*
 * A ListView that measures itself tall enough for all of its rows, so that a surrounding
 * ScrollView does the scrolling instead of the list.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView中的ListView，显示全部条目的高度
 */
public class MyListViewForScrollView extends ListView {

    public MyListViewForScrollView(Context context) {
        super(context);
    }

    public MyListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits. AT_MOST with this large bound makes ListView add up the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

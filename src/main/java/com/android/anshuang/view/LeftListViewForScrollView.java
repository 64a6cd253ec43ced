/*
 * A ListView placed inside a ScrollView that still scrolls its own rows. On each touch-down it
 * asks the ScrollView given to setParentScrollView not to intercept, so vertical drags that start
 * on the list stay with the list.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 放在ScrollView中、自身可以滚动的ListView：按下时不让外层ScrollView拦截触摸
 */
public class LeftListViewForScrollView extends ListView {
    private ScrollView parentScrollView;

    public LeftListViewForScrollView(Context context) {
        super(context);
    }

    public LeftListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no parent set, nothing is requested and the outer ScrollView may take vertical
        // drags as usual; the event still goes through ListView's normal interception either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}

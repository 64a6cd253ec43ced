/*
 * Keeps horizontal swipes on the pager when it sits inside a vertically scrolling parent. On
 * touch-down it blocks the parent from intercepting. During a move that has travelled further
 * vertically than horizontally since the down point, it lets the parent intercept again, so the
 * parent can scroll.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在列表或ScrollView中的轮播图ViewPager：横向拖动时不让父控件拦截，纵向拖动时交给父控件滚动
 */
public class MyViewPager extends ViewPager {
    private float downX;
    private float downY;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: moving 5px across and 20px down from the down point lets the parent
                // take over; moving 20px across and 5px down keeps the pager swiping.
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

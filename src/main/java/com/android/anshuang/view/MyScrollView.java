/*
 * A ScrollView that reports each new vertical scroll position to up to two listeners, one of each
 * interface, after the platform has handled the change.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置通知给监听者的ScrollView
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        public void onScrollChanged(int scrollY);
    }

    public interface OnScrolledListener {
        public void onScrolled(int scrollY);
    }

    private OnScrollChangedListener scrollChangedListener;
    private OnScrolledListener scrolledListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The two overloads are chosen by argument type, so clearing one requires a null cast to that
     * interface. Each setter replaces only its own listener.
     */
    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public void setOnScrollListener(OnScrolledListener listener) {
        this.scrolledListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only t, the new vertical offset, is passed on; the horizontal and old values are
        // dropped. Both listeners receive the same value, in this order.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(t);
        }
        if (scrolledListener != null) {
            scrolledListener.onScrolled(t);
        }
    }
}

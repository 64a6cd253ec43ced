/*
 * Lets the single child be dragged past the top or bottom by moving the child's content with
 * scrollTo, at half the finger distance. Each move first asks isNeedMove whether the drag is an
 * overscroll or ordinary scrolling. scrollOffset carries the displacement between events. On
 * release, scrollStep is computed and a handler message begins the return. The child is picked up
 * only in onFinishInflate; when there is no child, touches behave as in a plain ScrollView.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 到顶部或底部后还能继续拖动、松手后回弹的ScrollView
 */
public class PersonalScrollView extends ScrollView {
    // 回弹分多少步完成
    private static final int BACK_STEPS = 20;

    View innerView;
    // 内容被拖离原位的距离(px)，负数表示向下拉
    int scrollOffset;
    // 每次回弹移动的距离，和scrollOffset同号
    int scrollStep;
    boolean isAutoScrolling;
    /**
     * -1 means there is no previous touch position, so the first move after a release measures
     * from its own position.
     */
    private float lastY = -1;
    private Handler handler = new ScrollHandler(this);

    public PersonalScrollView(Context context) {
        super(context);
    }

    public PersonalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            innerView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (innerView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isAutoScrolling = false;
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getY();
                }
                float y = ev.getY();
                int deltaY = (int) (lastY - y);
                lastY = y;
                if (isNeedMove(deltaY)) {
                    isAutoScrolling = false;
                    // The drag is halved to give resistance: pulling 30px down at the top gives
                    // deltaY -30 and an offset of -15. With offset -10, a 30px upward drag gives
                    // -10 + 15 = 5, which crosses zero, so the offset stops at 0.
                    int offset = scrollOffset + deltaY / 2;
                    // 拖回原位后不再越过，交还给ScrollView滚动
                    if (scrollOffset != 0 && (offset > 0) != (scrollOffset > 0)) {
                        offset = 0;
                    }
                    scrollOffset = offset;
                    innerView.scrollTo(0, scrollOffset);
                    // Consuming the move here stops ScrollView from also scrolling while the
                    // content is displaced.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (scrollOffset != 0) {
                    // Integer division truncates toward zero. An offset of -45 gives -2 per step,
                    // while -15 gives 0, which is bumped to -1 so the return still moves.
                    scrollStep = scrollOffset / BACK_STEPS;
                    if (scrollStep == 0) {
                        scrollStep = scrollOffset > 0 ? 1 : -1;
                    }
                    isAutoScrolling = true;
                    // scrollStep and isAutoScrolling are set before the message is sent, so they
                    // are in place when the message is handled.
                    handler.sendEmptyMessage(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 内容已被拖离原位，或在顶部下拉、在底部上拉时由本控件移动内容
     */
    private boolean isNeedMove(int deltaY) {
        if (scrollOffset != 0) {
            return true;
        }
        // maxScrollY is how far ScrollView itself can scroll. It is 0 when the content is shorter
        // than the view, in which case the top and bottom checks both apply.
        int maxScrollY = Math.max(0, innerView.getMeasuredHeight() - getHeight());
        int scrollY = getScrollY();
        // deltaY is the previous y minus the current y, so a negative value is a downward pull at
        // the top and a positive value an upward pull at the bottom.
        return (scrollY == 0 && deltaY < 0) || (scrollY >= maxScrollY && deltaY > 0);
    }
}

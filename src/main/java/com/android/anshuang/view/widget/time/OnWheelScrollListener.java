/*
 * Callback pair for the start and the end of a wheel's scrolling.
 */
package com.android.anshuang.view.widget.time;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}

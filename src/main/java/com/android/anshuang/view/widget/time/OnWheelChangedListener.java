/*
 * Callback that a wheel calls with its old and new item index.
 */
package com.android.anshuang.view.widget.time;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}

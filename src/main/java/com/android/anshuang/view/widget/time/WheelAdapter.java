/*
 * Contract a wheel uses to count items, get an item's text by index, and read the maximum item
 * length.
 */
package com.android.anshuang.view.widget.time;

public abstract interface WheelAdapter {
    public abstract int getItemsCount();

    public abstract String getItem(int index);

    public abstract int getMaximumLength();
}

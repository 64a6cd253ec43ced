/*
 * Adapts a fixed array to the wheel adapter contract, showing each element by its toString and
 * reporting the maximum length given by the caller, which is NO_SELECTION (-1) when none is given.
 */
package com.android.anshuang.view.widget.time;

public class ArrayWheelAdapter<listType> implements WheelAdapter {
    public static final int NO_SELECTION = -1;
    private listType[] items;
    private int maximumLength;

    public ArrayWheelAdapter(listType[] items, int maximumLength) {
        this.items = items;
        this.maximumLength = maximumLength;
    }

    public ArrayWheelAdapter(listType[] items) {
        this(items, NO_SELECTION);
    }

    @Override
    public String getItem(int index) {
        // An index outside 0..length-1 returns null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaximumLength() {
        return maximumLength;
    }
}

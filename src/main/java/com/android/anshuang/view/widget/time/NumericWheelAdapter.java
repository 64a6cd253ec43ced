/*
 * Exposes the inclusive integer range minValue..maxValue as wheel items. Index i maps to minValue
 * + i, formatted with a String.format pattern when one is given.
 */
package com.android.anshuang.view.widget.time;

public class NumericWheelAdapter implements WheelAdapter {
    public static final int DEFAULT_MAX = 9;
    private static final int DEFAULT_MIN = 0;
    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter() {
        this(DEFAULT_MIN, DEFAULT_MAX);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        // Any index at or past the count returns null, and so does any negative index.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count: 3..7 gives 5. When maxValue is below minValue the count is zero or
        // negative, so getItem returns null for every index.
        return this.maxValue - this.minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Digit count of the larger absolute bound, plus one for a minus sign when minValue is
        // negative: -12..5 gives 2 + 1 = 3.
        int max = Math.max(Math.abs(this.maxValue), Math.abs(this.minValue));
        int length = Integer.toString(max).length();
        if (this.minValue < 0) {
            length++;
        }
        return length;
    }
}

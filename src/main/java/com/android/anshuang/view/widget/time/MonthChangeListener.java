/*
 * Rebuilds the picker's day wheel when the month wheel lands on the window's first or last month.
 * It also resets the picker's dayOffset so getSelectedDateTime maps day indexes to real days. The
 * month number is worked out as the zero-based start month plus the wheel index plus one. Moving
 * to any other month, or firing without an actual change, leaves the day wheel as it was.
 */
package com.android.anshuang.view.widget.time;

import java.util.List;

class MonthChangeListener implements OnWheelChangedListener {
    final DateWheelPicker picker;
    /**
     * Zero-based month taken from initWheels; it is the base for turning wheel indexes into month
     * numbers.
     */
    private final int startMonth;
    private final List longMonths;
    private final int startDay;
    private final List shortMonths;
    private final int endMonth;
    private final int endDay;

    MonthChangeListener(DateWheelPicker mainPicker, int month, List letBig, int day, List letSmall,
                        int end_month, int end_day) {
        this.picker = mainPicker;
        this.startMonth = month;
        this.longMonths = letBig;
        this.startDay = day;
        this.shortMonths = letSmall;
        this.endMonth = end_month;
        this.endDay = end_day;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Example: startMonth 11 and newValue 0 give 12, which is December.
        int month_num = startMonth + newValue + 1;
        if (month_num != startMonth + oldValue + 1) {
            // Back on the first month, days run from startDay to that month's length; February
            // checks the year currently selected on the year wheel.
            if (month_num == startMonth + 1) {
                if (longMonths.contains(String.valueOf(month_num))) {
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(startDay, 31));
                } else if (shortMonths.contains(String.valueOf(month_num))) {
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(startDay, 30));
                } else {
                    if (((picker.yearWheel.getCurrentItem() + picker.startYear) % 4 == 0)
                        && ((picker.yearWheel.getCurrentItem() + picker.startYear) % 100 != 0)
                        || (((picker.yearWheel.getCurrentItem() + picker.startYear) % 400 == 0))) {
                        picker.dayWheel.setAdapter(new NumericWheelAdapter(startDay, 29));
                    } else {
                        picker.dayWheel.setAdapter(new NumericWheelAdapter(startDay, 28));
                    }
                }
                // Index 0 now shows startDay, so dayOffset must equal startDay for
                // getSelectedDateTime to report the right day.
                picker.dayWheel.setCurrentItem(0, true);
                picker.dayOffset = startDay;
            } else if (month_num == endMonth + 1) {
                if (longMonths.contains(String.valueOf(month_num))) {
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                } else if (shortMonths.contains(String.valueOf(month_num))) {
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                } else {
                    picker.dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                }
                picker.dayOffset = 1;
                picker.dayWheel.setCurrentItem(0, true);
            }
        }
    }
}

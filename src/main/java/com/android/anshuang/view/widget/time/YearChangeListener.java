/*
 * Reacts to year wheel changes by rebuilding the picker's month and day wheels and rewriting
 * monthOffset and dayOffset, so getSelectedDateTime still maps indexes to dates. Moving to the end
 * year shows months 1..endMonth+1 and days 1..endDay. Moving to the start year shows only month 12
 * and days startDay..31. Any other year changes nothing.
 */
package com.android.anshuang.view.widget.time;

import android.util.Log;

class YearChangeListener implements OnWheelChangedListener {
    final DateWheelPicker picker;
    private final int endYear;
    private final int endMonth;
    private final int endDay;
    private final int startDay;

    YearChangeListener(DateWheelPicker mainPicker, int end_year, int end_month, int end_day,
                       int day) {
        this.picker = mainPicker;
        this.endYear = end_year;
        this.endMonth = end_month;
        this.endDay = end_day;
        this.startDay = day;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Log.d("WheelMain","oldValue="+oldValue + " , newValue="+newValue);
        // Example: startYear 2013 and newValue 1 give 2014.
        int year_num = picker.startYear + newValue;
        if (year_num != (picker.startYear + oldValue)) {
            if (year_num == endYear) {
                picker.monthWheel.setAdapter(new NumericWheelAdapter(1, endMonth + 1));
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, endDay));
                picker.dayWheel.setCurrentItem(0, true);
                // Offsets of 1 and 0 make indexes 0 and 0 mean January 1st.
                picker.dayOffset = 1;
                picker.monthOffset = 0;
            } else if (year_num == picker.startYear) {
                picker.monthWheel.setAdapter(new NumericWheelAdapter(12, 12));
                picker.dayWheel.setAdapter(new NumericWheelAdapter(startDay, 31));
                picker.dayWheel.setCurrentItem(0, true);
                // Offset 11 with month index 0 makes getSelectedDateTime report month 12, and
                // dayOffset brings back the start day.
                picker.dayOffset = startDay;
                picker.monthOffset = 11;
            }
        }
    }
}

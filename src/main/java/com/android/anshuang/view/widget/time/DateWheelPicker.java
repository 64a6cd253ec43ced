/*
 * Binds the year, month, day, hour and minute wheels inside the root view to adapters that cover a
 * seven-day window, starting from a given Calendar date. initWheels fills the wheels and attaches
 * YearChangeListener and MonthChangeListener. Those listeners rebuild the month and day ranges and
 * rewrite monthOffset and dayOffset. getSelectedDateTime turns wheel indexes back into a date by
 * adding those offsets, so it needs initWheels to have run first. Set baseItemHeight before
 * initWheels, because the text size is taken from it only during that call.
 */
package com.android.anshuang.view.widget.time;

import android.view.View;

import com.android.anshuang.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateWheelPicker {
    protected static final String TAG = "WheelMain";
    /**
     * Read only inside initWheels to derive the wheel text size; left at 0 it gives a text size of
     * 0.
     */
    public int baseItemHeight;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    /**
     * Zero-based month of the first selectable month; getSelectedDateTime adds it plus 1 to the
     * month index, and the listeners rewrite it.
     */
    int monthOffset;
    /**
     * Day number shown at day index 0; the listeners reset it whenever they rebuild the day wheel.
     */
    int dayOffset;
    /**
     * Overwritten by initWheels with the start date's year; the listeners read it to turn the year
     * index into a year.
     */
    int startYear = 2013;
    private int endYear = 2100;
    /**
     * The minute wheel's index selects from this array, both when set in initWheels and when read
     * in getSelectedDateTime.
     */
    private String[] minuteValues = new String[] { "00", "30" };
    private View rootView;
    private boolean showTime;

    public DateWheelPicker(View view) {
        this.rootView = view;
        this.showTime = false;
        this.setView(view);
    }

    public DateWheelPicker(View view, boolean showTime) {
        this.rootView = view;
        this.showTime = showTime;
        this.setView(view);
    }

    public View getView() {
        return this.rootView;
    }

    public void setView(View view) {
        this.rootView = view;
    }

    public int getStartYear() {
        return this.startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return this.endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * Builds the wheels from the current system date and time through initWheels.
     */
    public void setDateToNow(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        this.initWheels(calendar);
    }

    /**
     * Reads all start fields before moving the passed Calendar ahead six days, so the caller's
     * Calendar is left changed afterwards.
     */
    public void initWheels(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // Example: 28 Dec 2013 plus 6 days is 3 Jan 2014, giving end_year 2014, end_month 0 and
        // end_day 3.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        int end_year = calendar.get(Calendar.YEAR);
        int end_month = calendar.get(Calendar.MONTH);
        int end_day = calendar.get(Calendar.DAY_OF_MONTH);
        this.startYear = year;
        this.endYear = end_year;
        this.dayOffset = day;
        this.monthOffset = month;
        // Month numbers are held one-based as strings, so the lookups below use
        // String.valueOf(month + 1); February is in neither list and falls to the leap-year
        // branch.
        String[] monthsBig = new String[] { "1", "3", "5", "7", "8", "10", "12" };
        String[] monthsSmall = new String[] { "4", "6", "9", "11" };
        List<String> letBig = Arrays.asList(monthsBig);
        List<String> letSmall = Arrays.asList(monthsSmall);
        this.yearWheel = (WheelView) this.rootView.findViewById(R.id.year);
        // Holds one year, or two when the window crosses into a new year.
        this.yearWheel.setAdapter(new NumericWheelAdapter(startYear, end_year));
        this.yearWheel.setCyclic(false);
        this.yearWheel.setLabel("年");
        this.yearWheel.setCurrentItem(0);
        this.monthWheel = (WheelView) this.rootView.findViewById(R.id.month);
        // Across a year boundary the month wheel runs up to 12 (in the example above, just 12);
        // otherwise it ends at end_month + 1.
        if (startYear != end_year) {
            this.monthWheel.setAdapter(new NumericWheelAdapter(month + 1, 12));
        } else {
            this.monthWheel.setAdapter(new NumericWheelAdapter(month + 1, end_month + 1));
        }
        this.monthWheel.setCyclic(false);
        this.monthWheel.setLabel("月");
        this.monthWheel.setCurrentItem(0);
        this.dayWheel = (WheelView) this.rootView.findViewById(R.id.day);
        this.dayWheel.setCyclic(false);
        // The day wheel starts at today's day and runs to the month's length, or to end_day when
        // the window stays inside the month. Example: 10 March gives 10..16.
        if (letBig.contains(String.valueOf(month + 1))) {
            if (month != end_month) {
                this.dayWheel.setAdapter(new NumericWheelAdapter(day, 31));
            } else {
                this.dayWheel.setAdapter(new NumericWheelAdapter(day, end_day));
            }
        } else if (letSmall.contains(String.valueOf(month + 1))) {
            if (month != end_month) {
                this.dayWheel.setAdapter(new NumericWheelAdapter(day, 30));
            } else {
                this.dayWheel.setAdapter(new NumericWheelAdapter(day, end_day));
            }
        } else if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
            if (month != end_month) {
                this.dayWheel.setAdapter(new NumericWheelAdapter(day, 29));
            } else {
                this.dayWheel.setAdapter(new NumericWheelAdapter(day, end_day));
            }
        } else {
            if (month != end_month) {
                this.dayWheel.setAdapter(new NumericWheelAdapter(day, 28));
            } else {
                this.dayWheel.setAdapter(new NumericWheelAdapter(day, end_day));
            }
        }
        this.dayWheel.setLabel("日");
        this.dayWheel.setCurrentItem(0);
        this.hourWheel = (WheelView) this.rootView.findViewById(R.id.hour);
        this.minuteWheel = (WheelView) this.rootView.findViewById(R.id.min);
        if (this.showTime) {
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);
            this.hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            this.hourWheel.setCyclic(true);
            this.hourWheel.setLabel("时");
            // The hour adapter starts at 0, so the index equals the hour.
            this.hourWheel.setCurrentItem(hour);
            this.minuteWheel.setAdapter(new ArrayWheelAdapter<String>(minuteValues));
            this.minuteWheel.setCyclic(false);
            this.minuteWheel.setLabel("分");
            // Integer division maps minutes 0-29 to index 0 ("00") and minutes 30-59 to index 1
            // ("30"); 45 gives 1.
            this.minuteWheel.setCurrentItem(min / 30);
        } else {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }
        // The listeners keep the window's end values and the start day as they are now; the day
        // wheel gets no listener of its own.
        YearChangeListener yearChangeListener = new YearChangeListener(this, end_year, end_month, end_day, day);
        MonthChangeListener monthChangeListener = new MonthChangeListener(this, month, letBig, day, letSmall, end_month, end_day);
        this.yearWheel.addChangingListener(yearChangeListener);
        this.monthWheel.addChangingListener(monthChangeListener);
        // Dividing before multiplying drops remainders: baseItemHeight 1280 gives 12 * 3 = 36 with
        // time shown and 48 without, and any value under 100 gives 0.
        int itemHeight = 0;
        if (this.showTime) {
            itemHeight = this.baseItemHeight / 100 * 3;
        } else {
            itemHeight = this.baseItemHeight / 100 * 4;
        }
        dayWheel.textSize = itemHeight;
        monthWheel.textSize = itemHeight;
        yearWheel.textSize = itemHeight;
        hourWheel.textSize = itemHeight;
        minuteWheel.textSize = itemHeight;
    }

    /**
     * Rebuilds the date by adding offsets to the indexes. Example: startYear 2014, monthOffset 2,
     * dayOffset 10 and indexes 0, 0, 3 give "2014-03-13". With time shown, hour index 9 and minute
     * index 1 give "2014-03-13 09:30".
     */
    public String getSelectedDateTime() {
        StringBuffer sb = new StringBuffer();
        if (!showTime) {
            sb.append(String.format("%d-%02d-%02d", yearWheel.getCurrentItem() + startYear, monthWheel
                    .getCurrentItem() + 1 + monthOffset, dayWheel.getCurrentItem() + dayOffset));
        } else {
            sb.append(String.format("%d-%02d-%02d", yearWheel.getCurrentItem() + startYear, monthWheel
                    .getCurrentItem() + 1 + monthOffset, dayWheel.getCurrentItem() + dayOffset)).append(" ").append(
                    String.format("%02d", hourWheel.getCurrentItem())).append(
                    ":" + minuteValues[minuteWheel.getCurrentItem()]);
        }
        return sb.toString();
    }
}

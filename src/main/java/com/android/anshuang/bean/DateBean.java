/*
 * Holds one schedule date entry as four Strings: an index, the schedule date, a description and a
 * real date. Each is set and read back unchanged, with no parsing or validation, so format checks
 * fall to whoever fills or reads it.
 */
package com.android.anshuang.bean;

public class DateBean {
    private String scheduleDateIndex;
    private String scheduleDate;
    private String dateDesc;
    private String realDate;

    public String getScheduleDateIndex() {
        return scheduleDateIndex;
    }

    public void setScheduleDateIndex(String scheduleDateIndex) {
        this.scheduleDateIndex = scheduleDateIndex;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public String getRealDate() {
        return realDate;
    }

    public void setRealDate(String realDate) {
        this.realDate = realDate;
    }
}

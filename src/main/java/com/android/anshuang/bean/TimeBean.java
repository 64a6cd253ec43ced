/*
 * Holds one booking time slot as strings: a display time, its index, a status, an extra-time price
 * and a real time value.
 */
package com.android.anshuang.bean;

/**
 * 时间
 */
public class TimeBean {

	/**
	 * 预约时间
	 */
	private String scheduleTime;
	/**
	 * 预约时间索引
	 */
	private String scheduleTimeIndex;
	/**
	 * 时间状态(0:其它，1:已预约时间)
	 */
	private String timeStatus;
	/**
	 * 预约加钟价
	 */
	private String timePrice;
	/**
	 * 真实时间
	 */
	private String realTime;
	
	public String getScheduleTimeIndex() {
		return scheduleTimeIndex;
	}
	public void setScheduleTimeIndex(String scheduleTimeIndex) {
		this.scheduleTimeIndex = scheduleTimeIndex;
	}
	public String getScheduleTime() {
		return scheduleTime;
	}
	public void setScheduleTime(String scheduleTime) {
		this.scheduleTime = scheduleTime;
	}
	/**
	 * Per the field note, 1 marks a slot that is already booked and 0 anything else; the value is
	 * a string, so callers compare text such as "1".
	 */
	public String getTimeStatus() {
		return timeStatus;
	}
	public void setTimeStatus(String timeStatus) {
		this.timeStatus = timeStatus;
	}
	public String getTimePrice() {
		return timePrice;
	}
	public void setTimePrice(String timePrice) {
		this.timePrice = timePrice;
	}
	public String getRealTime() {
		return realTime;
	}
	public void setRealTime(String realTime) {
		this.realTime = realTime;
	}
	

}

/*
 * Describes one service a technician offers, with its id, name, original and hourly prices,
 * monthly sales, duration and description, all held as strings behind plain accessors.
 */
package com.android.anshuang.bean;

public class TechItem {
	/**服务ID*/
	private String jltItemId;
	/**服务名称*/
	private String itemName;
	/**原价*/
	private String rackRate;
	/**钟点价*/
	private String specialPrice;
	/**月销*/
	private String onOrderCount;
	/**服务时长（分钟）*/
	private String itemTime;
	/**服务描述*/
	private String itemDesc;
	
	public String getJltItemId() {
		return jltItemId;
	}
	public void setJltItemId(String jltItemId) {
		this.jltItemId = jltItemId;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getRackRate() {
		return rackRate;
	}
	public void setRackRate(String rackRate) {
		this.rackRate = rackRate;
	}
	/**
	 * The hourly price and the original rackRate are separate strings, and nothing here relates
	 * one to the other.
	 */
	public String getSpecialPrice() {
		return specialPrice;
	}
	public void setSpecialPrice(String specialPrice) {
		this.specialPrice = specialPrice;
	}
	public String getOnOrderCount() {
		return onOrderCount;
	}
	public void setOnOrderCount(String onOrderCount) {
		this.onOrderCount = onOrderCount;
	}
	/**
	 * Per the field note the duration is in minutes, held as text; a caller needing a number
	 * parses it, for example "60" for one hour.
	 */
	public String getItemTime() {
		return itemTime;
	}
	public void setItemTime(String itemTime) {
		this.itemTime = itemTime;
	}
	public String getItemDesc() {
		return itemDesc;
	}
	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}
	
	
}

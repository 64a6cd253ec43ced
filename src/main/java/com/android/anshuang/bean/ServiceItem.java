/*
 * A service item with its id, name, description, time, three price strings, image, order count,
 * shop name, location, and the labels of any activities on it. Besides these text values, it holds
 * two ints: itemMenuId, and selectNum for the chosen quantity. A list of items therefore also
 * carries how many of each were picked. It is Serializable, and its labels are Serializable too.
 */
package com.android.anshuang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务项目
 */
public class ServiceItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String itemId;
	private String itemName;
	private String itemListDesc;
	private String itemTime;
	/**
	 * itemPrice, lowestItemPrice and defaultASPrice are separate strings; this class neither
	 * compares them nor picks one of them.
	 */
	private String itemPrice;
	private String lowestItemPrice;
	private String defaultASPrice;
	private String listImageUrl;
	private String orderCount;
	private String shopName;
	private String location;
	private String longth;
	private int itemMenuId;
	/**
	 * An int, so it is 0 until it is set and can never be null. To raise it from 0 to 1, call
	 * setSelectNum(getSelectNum() + 1).
	 */
	private int selectNum;//已选数量
	/**
	 * Labels compare by activityLabelId, so contains or remove on this list matches a label by its
	 * id alone.
	 */
	private List<ActiveLabelBean> activityLabelDataList;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemListDesc() {
		return itemListDesc;
	}

	public void setItemListDesc(String itemListDesc) {
		this.itemListDesc = itemListDesc;
	}

	public String getItemTime() {
		return itemTime;
	}

	public void setItemTime(String itemTime) {
		this.itemTime = itemTime;
	}

	public String getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}

	public String getLowestItemPrice() {
		return lowestItemPrice;
	}

	public void setLowestItemPrice(String lowestItemPrice) {
		this.lowestItemPrice = lowestItemPrice;
	}

	public String getDefaultASPrice() {
		return defaultASPrice;
	}

	public void setDefaultASPrice(String defaultASPrice) {
		this.defaultASPrice = defaultASPrice;
	}

	public String getListImageUrl() {
		return listImageUrl;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLongth() {
		return longth;
	}

	public void setLongth(String longth) {
		this.longth = longth;
	}

	public int getItemMenuId() {
		return itemMenuId;
	}

	public void setItemMenuId(int itemMenuId) {
		this.itemMenuId = itemMenuId;
	}

	public int getSelectNum() {
		return selectNum;
	}

	public void setSelectNum(int selectNum) {
		this.selectNum = selectNum;
	}

	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}

	public void setActivityLabelDataList(List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
	}
}

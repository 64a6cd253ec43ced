/*
 * Service item record with an int id marked as the xUtils key and eight String fields: item id,
 * list image, name, type, list description, time, price and a default price.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Id;

public class ServiceItemBean {
	
	@Id
	private int id;
	
	private String itemId;
	
	private String listImageUrl;
	
	private String itemName;
	
	private String serviceType;
	
	private String itemListDesc;
	
	private String itemTime;
	
	/**
	 * itemPrice and defaultAsPrice are both stored as text. Nothing in this class ties them
	 * together or chooses between them.
	 */
	private String itemPrice;
	
	private String defaultAsPrice;
	
	
	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getListImageUrl() {
		return listImageUrl;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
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

	public String getDefaultAsPrice() {
		return defaultAsPrice;
	}

	public void setDefaultAsPrice(String defaultAsPrice) {
		this.defaultAsPrice = defaultAsPrice;
	}

}

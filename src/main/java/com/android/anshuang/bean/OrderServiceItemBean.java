/*
 * One service item within an order: its id, name, quantity bought and timePrice, all strings.
 * buyNum and timePrice must be parsed before any arithmetic; for example, "2" becomes the int 2.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

/**
 * 订单中的服务项目
 */
public class OrderServiceItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String itemId;
	private String itemName;
	private String buyNum;
	private String timePrice;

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

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public String getTimePrice() {
		return timePrice;
	}

	public void setTimePrice(String timePrice) {
		this.timePrice = timePrice;
	}
}

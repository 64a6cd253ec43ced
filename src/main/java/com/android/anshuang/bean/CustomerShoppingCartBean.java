/*
 * One cart line for a user: the item id, the item menu id and the quantity. All three are ints, so
 * a value that was never set reads as 0, not null.
 */
package com.android.anshuang.bean;

/**
 * 用户在服务器上的购物车项目
 */
public class CustomerShoppingCartBean {
	private int itemId;
	private int itemMenuId;
	private int itemNum;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemMenuId() {
		return itemMenuId;
	}

	public void setItemMenuId(int itemMenuId) {
		this.itemMenuId = itemMenuId;
	}

	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
}

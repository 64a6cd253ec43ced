/*
 * Describes one shopping-cart row that xUtils stores in table table_shopChart under an int id key,
 * with counts and positions as int columns. Two constructors fill either the cart id, section,
 * position, count and item id, or the type, cart id, count and item id. equals and hashCode use
 * only itemId.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 购物车
 */
@Table(name = "table_shopChart")
public class ShopCartBean {
	@Id
	private int id;
	/**
	 * The database default of 2 applies only where a row gets no value for this column; a Java
	 * object holds 0 here until the four-argument constructor or the setter writes it.
	 */
	@Column(defaultValue = "2")
	private int shopCardType;
	@Column(defaultValue = "0")
	private int shopCartId;
	@Column(defaultValue = "0")
	private int num;
	@Column(defaultValue = "0")
	private int itemId;
	@Column(defaultValue = "0")
	private int section;
	@Column(defaultValue = "0")
	private int position;

	public ShopCartBean() {
		super();
	}

	public ShopCartBean(int shopCartId, int section, int position,
			int num, int itemId) {
		super();
		this.shopCartId = shopCartId;
		this.section = section;
		this.position = position;
		this.num = num;
		this.itemId = itemId;
	}

	public ShopCartBean(int shopCardType, int shopCartId, int num, int itemId) {
		super();
		this.shopCardType = shopCardType;
		this.shopCartId = shopCartId;
		this.num = num;
		this.itemId = itemId;
	}

	public int getShopCardType() {
		return shopCardType;
	}

	public void setShopCardType(int shopCardType) {
		this.shopCardType = shopCardType;
	}

	public int getShopCartId() {
		return shopCartId;
	}

	public void setShopCartId(int shopCartId) {
		this.shopCartId = shopCartId;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	/**
	 * Hashes only itemId, matching equals: for itemId 5 the result is 31 * 1 + 5 = 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + itemId;
		return result;
	}

	/**
	 * Two entries with the same itemId are equal even when count, cart id, section or position
	 * differ, so collection lookups and removals match on the item alone.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ShopCartBean other = (ShopCartBean) obj;
		if (itemId != other.itemId) {
			return false;
		}
		return true;
	}

}

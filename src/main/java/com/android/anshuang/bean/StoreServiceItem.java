/*
 * Describes one service offered by a shop as a row of the xUtils table StoreServiceItem, with
 * string columns for service id, time, texts, prices and monthly sales. The public parent field
 * links the row to a Store: its parentId column holds the value of that store's id column.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 门店服务信息
 */
@Table(name = "StoreServiceItem")
public class StoreServiceItem {
	/**
	 * 数据库id
	 */
	@Id
	private int id;
	/**
	 * 外键 parentId
	 */
	@Foreign(column = "parentId", foreign = "id")
	public Store parent;
	/**
	 * 服务id
	 */
	@Column(column = "jltItemId")
	private String jltItemId;
	/**
	 * 服务时长
	 */
	@Column(column = "itemTime")
	private String itemTime;
	/**
	 * 服务描述
	 */
	@Column(column = "itemDesc")
	private String itemDesc;
	/**
	 * 服务名称
	 */
	@Column(column = "itemName")
	private String itemName;
	/**
	 * 原价
	 */
	@Column(column = "rackRate")
	private String rackRate;
	/**
	 * 现价
	 */
	@Column(column = "specialPrice")
	private String specialPrice;
	/**
	 * 月销量
	 */
	@Column(column = "onOrderCount")
	private String onOrderCount;

	/**
	 * This database id is the key of this table and is separate from jltItemId, the service id.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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
	 * Current and original prices are both strings, so comparing them needs parsing by the caller.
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

}

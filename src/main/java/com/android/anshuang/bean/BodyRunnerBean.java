/*
 * Holds one masseur entry for a list screen. The xUtils database annotations map it to a table
 * named BodyRunnerBean, with one column per field. Callers fill it either through the
 * nine-argument constructor or field by field through setters. Every value except the int id is
 * kept as a String. Equality and hashing both depend on masseurId alone, so collections treat two
 * entries with the same masseurId as duplicates, whatever their other fields hold.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

@Table(name = "BodyRunnerBean")
public class BodyRunnerBean implements Serializable {
	/**
	 * Neither constructor touches this list, so it stays null until its setter runs.
	 */
	@Column(column = "activityLabelDataList")
	private List<ActiveLabelBean> activityLabelDataList;
	/**
	 * Primary key for the table. As an int it reads 0 until set, and it takes no part in equals or
	 * hashCode.
	 */
	@Id
	private int id;// 编号

	@Column(column = "masseurId")
	private String masseurId;
	@Column(column = "listImageUrl")
	private String listImageUrl;// 图片地址
	@Column(column = "masseurName")
	private String masseurName;// 姓名
	@Column(column = "masseurListDesc")
	private String masseurListDesc;// 简介
	@Column(column = "orderCount")
	private String orderCount;
	@Column(column = "location")
	private String location;// 地址
	@Column(column = "longth")
	private String longth;// 长度
	@Column(column = "commentCount")
	private String commentCount;
	@Column(column = "level")
	private String level;// 等级
	@Column(column = "levelColor")
	private String levelColor;
	@Column(column = "levelDesc")
	private String levelDesc;
	@Column(column = "shopName")
	private String shopName;// 单位
	@Column(column = "lowestItemPrice")
	private String lowestItemPrice;// 最低价

	public BodyRunnerBean() {
	}

	/**
	 * Fills nine fields; level, levelColor, levelDesc, shopName, lowestItemPrice and the label
	 * list stay null until their setters run. The super() call only runs Object's constructor.
	 */
	public BodyRunnerBean(int id, String masseurId, String listImageUrl,
			String masseurName, String masseurListDesc, String orderCount,
			String location, String longth, String commentCount) {
		super();
		this.id = id;
		this.masseurId = masseurId;
		this.listImageUrl = listImageUrl;
		this.masseurName = masseurName;
		this.masseurListDesc = masseurListDesc;
		this.orderCount = orderCount;
		this.location = location;
		this.longth = longth;
		this.commentCount = commentCount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMasseurId() {
		return masseurId;
	}

	public void setMasseurId(String masseurId) {
		this.masseurId = masseurId;
	}

	public String getListImageUrl() {
		return listImageUrl;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
	}

	public String getMasseurName() {
		return masseurName;
	}

	public void setMasseurName(String masseurName) {
		this.masseurName = masseurName;
	}

	public String getMasseurListDesc() {
		return masseurListDesc;
	}

	public void setMasseurListDesc(String masseurListDesc) {
		this.masseurListDesc = masseurListDesc;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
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

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Mixes only masseurId into the standard 31-based formula, matching equals. A null masseurId
	 * gives 31*1+0 = 31. A masseurId of "7" gives 31 + 55 = 86, because a one-character string
	 * hashes to its char code.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((masseurId == null) ? 0 : masseurId.hashCode());
		return result;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a BodyRunnerBean.
	 * After that, two null masseurIds count as equal, and otherwise String.equals decides.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BodyRunnerBean other = (BodyRunnerBean) obj;
		if (masseurId == null) {
			if (other.masseurId != null)
				return false;
		} else if (!masseurId.equals(other.masseurId))
			return false;
		return true;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public void setLevelDesc(String levelDesc) {
		this.levelDesc = levelDesc;
	}

	public String getLevelColor() {
		return levelColor;
	}

	public void setLevelColor(String levelColor) {
		this.levelColor = levelColor;
	}

	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}

	public void setActivityLabelDataList(List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
	}

	public String getLowestItemPrice() {
		return lowestItemPrice;
	}

	public void setLowestItemPrice(String lowestItemPrice) {
		this.lowestItemPrice = lowestItemPrice;
	}



}

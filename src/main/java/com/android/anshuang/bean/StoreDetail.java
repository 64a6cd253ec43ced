/*
 * Carries the detail data for one shop: its name and contact data, location and distance, hours,
 * parking and network notes, counts, prices and a list of activity labels. All values are strings
 * except that list. There is no constructor of its own, so the default one leaves every field null
 * and callers fill it through the setters. Unlike Store it is neither Serializable nor mapped to a
 * table, and it defines no equals or hashCode, so two instances compare by identity.
 */
package com.android.anshuang.bean;

import java.util.List;

/**
 * 门店详情
 */
public class StoreDetail {

	/**
	 * 店铺名称
	 */
	private String shopName;
	/**
	 * 门店电话
	 */
	private String businessPhone;
	/**
	 * 门店地址
	 */
	private String shopAddress;
	/**
	 * 距离
	 */
	private String longth;
	/**
	 * 营业时间
	 */
	private String businessHours;
	/**
	 * 停车情况
	 */
	private String parkingType;
	/**
	 * 网络类型
	 */
	private String netType;
	/**
	 * 经度
	 */
	private String shopLongitude;
	/**
	 * 纬度
	 */
	private String shopLatitude;
	/**
	 * 是否收藏
	 */
	private String isCollect;
	/**
	 * 点评量
	 */
	private String commentCount;
	/**
	 * 门店位置
	 */
	private String location;
	/**
	 * 服务最低价
	 */
	private String lowestItemPrice;
	/**
	 * 服务月销
	 */
	private String orderCount;
	/**
	 * 图文详情url
	 */
	private String graphicDetailUrl;
	/**
	 * 店铺评价特征
	 */
	private String commentLevel;
	/**
	 * 按摩师数量
	 */
	private String masseurNum;
	/**
	 * 店铺活动列表
	 */
	private List<ActiveLabelBean> activityLabelDataList;

	

	/**
	 * Returns the hours text as stored; this class checks no format.
	 */
	public String getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getBusinessPhone() {
		return businessPhone;
	}

	public void setBusinessPhone(String businessPhone) {
		this.businessPhone = businessPhone;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getLongth() {
		return longth;
	}

	public void setLongth(String longth) {
		this.longth = longth;
	}

	/**
	 * Longitude and latitude are kept as strings, so a caller needing numbers must parse them and
	 * handle null.
	 */
	public String getShopLongitude() {
		return shopLongitude;
	}

	public void setShopLongitude(String shopLongitude) {
		this.shopLongitude = shopLongitude;
	}

	
	public String getShopLatitude() {
		return shopLatitude;
	}

	public void setShopLatitude(String shopLatitude) {
		this.shopLatitude = shopLatitude;
	}

	/**
	 * The collection flag is a string, and this class gives no fixed set of values for it.
	 */
	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLowestItemPrice() {
		return lowestItemPrice;
	}

	public void setLowestItemPrice(String lowestItemPrice) {
		this.lowestItemPrice = lowestItemPrice;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getGraphicDetailUrl() {
		return graphicDetailUrl;
	}

	public void setGraphicDetailUrl(String graphicDetailUrl) {
		this.graphicDetailUrl = graphicDetailUrl;
	}

	public String getCommentLevel() {
		return commentLevel;
	}

	public void setCommentLevel(String commentLevel) {
		this.commentLevel = commentLevel;
	}

	/**
	 * The masseur count is a string; parsing it is left to the caller.
	 */
	public String getMasseurNum() {
		return masseurNum;
	}

	public void setMasseurNum(String masseurNum) {
		this.masseurNum = masseurNum;
	}

	/**
	 * Returns the list reference itself, so changes made through it show in this object.
	 */
	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}

	public void setActivityLabelDataList(
			List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
	}

	/**
	 * Network and parking types are raw strings, and this class lists no codes for them.
	 */
	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getParkingType() {
		return parkingType;
	}

	public void setParkingType(String parkingType) {
		this.parkingType = parkingType;
	}

	

}

/*
 * Holds the detail of one service item as strings and nested beans: its name, type, duration,
 * prices, descriptive texts, shop data, activity labels and comments. Three constructors fill
 * either nothing, the id, name and default price, or those three plus type, time and item price.
 * Every other field is filled through its setter. Implementing Serializable lets an instance be
 * written to a stream, and the held Store and list elements are written along with it.
 */
package com.android.anshuang.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceItemDetailBean implements Serializable {
    /**
     * Fixed at 1 so a stream written from this class can still be read back after compatible field
     * changes; changing the value makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;
	/**
	 * 详情图
	 */
	private String detailImageUrl;
	/**
	 * 保养项目名称
	 */
	private String itemName;
	/**
	 * 保养项目类型
	 */
	private String serviceType;
	/**
	 * 保养项目时长
	 */
	private String itemTime;
	/**
	 * 保养项目介绍
	 */
	private String itemListDesc;
	/**
	 * 默认保养单价
	 */
	private String defaultASPrice;
	/**是否包含加钟
	 * （0:不包含，1:包含）
	 */
	private String defaultNum;
	/**
	 * 服务内容
	 */
	private String serviceTxt;
	/**
	 * 禁忌提示
	 */
	private String contraindicationTxt;
	/**
	 * 下单须知
	 */
	private String orderNeedTxt;
	/**
	 * 店铺编号
	 */
	private String shopId;
	/**
	 * 图文详情url
	 */
	private String graphicDetailUrl;
	/**
	 * 店铺评价特征
	 */
	private String commentLevel;
	/**
	 * 店铺活动
	 */
	private List<ActiveLabelBean> activityLabelDataList;
	
	/**
	 * 服务项目编号
	 */
	private String itemMenuId;
	/**
	 * 评论数
	 */
	private String commentCount;
	/**
	 * 服务最低价
	 */
	private String lowestItemPrice;
	/**
	 * 服务月销
	 */
	private String orderCount;
	/**
	 * 门店信息
	 */
	private Store shopListData;
	/**
	 * 门店评论列表
	 */
	private List<StoreCommentBean> commentList;
	/**
	 * 服务id
	 */
	private String itemId;
	/**
	 * 判断是否收藏
	 */
	private String isCollect;

	/**
	 * Leaves every field null, for callers that fill the bean through its setters.
	 */
	public ServiceItemDetailBean() {
		super();
	}
	
	/**
	 * Sets only the id, name and default price; type, time, item price and all texts, lists and
	 * shop data stay null.
	 */
	public ServiceItemDetailBean(String itemId, String itemName,
			String defaultASPrice) {
		super();
		this.itemId = itemId;
		this.itemName = itemName;
		this.defaultASPrice = defaultASPrice;
	}
	
	/**
	 * Sets six of the fields; itemPrice lands in the field declared further down, after the
	 * item-price accessors.
	 */
	public ServiceItemDetailBean(String itemId, String itemName,
			String serviceType, String itemTime,
			String itemPrice, String defaultASPrice) {
		super();
		this.itemId = itemId;
		this.itemName = itemName;
		this.serviceType = serviceType;
		this.itemTime = itemTime;
		this.itemPrice = itemPrice;
		this.defaultASPrice = defaultASPrice;
	}
	
	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getDetailImageUrl() {
		return detailImageUrl;
	}

	public void setDetailImageUrl(String detailImageUrl) {
		this.detailImageUrl = detailImageUrl;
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

	/**
	 * Declared here rather than with the other fields, which changes nothing about the class; only
	 * the six-argument constructor and setItemPrice write it.
	 */
	private String itemPrice;
	/**
	 * Prices and counts are kept as strings, so any arithmetic on them needs the caller to parse
	 * the text and handle null or non-numeric values.
	 */
	public String getDefaultASPrice() {
		return defaultASPrice;
	}
	public void setDefaultASPrice(String defaultASPrice) {
		this.defaultASPrice = defaultASPrice;
	}
	/**
	 * Returns the raw string; per the field note it is 0 when extra time is not included and 1
	 * when it is, and callers must compare the text themselves.
	 */
	public String getDefaultNum() {
		return defaultNum;
	}
	public void setDefaultNum(String defaultNum) {
		this.defaultNum = defaultNum;
	}
	public String getServiceTxt() {
		return serviceTxt;
	}
	public void setServiceTxt(String serviceTxt) {
		this.serviceTxt = serviceTxt;
	}
	public String getContraindicationTxt() {
		return contraindicationTxt;
	}
	public void setContraindicationTxt(String contraindicationTxt) {
		this.contraindicationTxt = contraindicationTxt;
	}
	public String getOrderNeedTxt() {
		return orderNeedTxt;
	}
	public void setOrderNeedTxt(String orderNeedTxt) {
		this.orderNeedTxt = orderNeedTxt;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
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
	 * When this bean is serialized the label list goes with it, so its element type must be
	 * Serializable or writing fails with NotSerializableException.
	 */
	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}
	public void setActivityLabelDataList(
			List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
	}
	public String getItemMenuId() {
		return itemMenuId;
	}
	public void setItemMenuId(String itemMenuId) {
		this.itemMenuId = itemMenuId;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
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
	/**
	 * Returns the held Store reference; Store implements Serializable, so serializing this bean
	 * also carries the store.
	 */
	public Store getShopListData() {
		return shopListData;
	}
	public void setShopListData(Store shopListData) {
		this.shopListData = shopListData;
	}
	/**
	 * Like the label list, the comment list is written with this bean, so its element type must be
	 * Serializable for serialization to succeed.
	 */
	public List<StoreCommentBean> getCommentList() {
		return commentList;
	}
	public void setCommentList(List<StoreCommentBean> commentList) {
		this.commentList = commentList;
	}

	public String getItemListDesc() {
		return itemListDesc;
	}

	public void setItemListDesc(String itemListDesc) {
		this.itemListDesc = itemListDesc;
	}
}

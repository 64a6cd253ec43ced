/*
 * Describes one bookable service item: name, service type, item time, price, effect, default
 * door-visit fee, image, description, order count, coupon flag, shop and menu ids, and a label
 * list. All of these are Strings except the list. Identity rests on itemId alone, because equals
 * and hashCode both read only that field. The one-argument constructor is therefore enough to
 * build a probe for equals-based lookups such as List.indexOf or contains. It is Serializable with
 * serialVersionUID 1.
 */
package com.android.anshuang.bean;

import java.io.Serializable;
import java.util.List;

public class BodyRunnerServiceItemBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String itemId;//项目编号
	private String itemName;//项目名称
	private String serviceType;//服务类型
	private String itemTime;
	private String itemPrice;//价格
	private String effect;	//效果
	private String defaultASPrice;//默认的上门费价格
	private String listImageUrl;//图片地址
	private String orderCount;
	private String itemListDesc;//项目的描述
	private String canUseCustomerCoupon;
	private String lowestItemPrice;
	private String shopId;
	private String itemMenuId;
	private List<ActiveLabelBean> activityLabelDataList;
 
	
	public BodyRunnerServiceItemBean(){
	}
	
	/**
	 * Sets only itemId and leaves every other field null. Because equality depends on itemId
	 * alone, such an instance equals a fully filled one with the same id.
	 */
	public BodyRunnerServiceItemBean(String itemId){
		this.itemId = itemId;
	}
	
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
	public String getEffect() {
		return effect;
	}
	public void setEffect(String effect) {
		this.effect = effect;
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
	public String getItemListDesc() {
		return itemListDesc;
	}
	public void setItemListDesc(String itemListDesc) {
		this.itemListDesc = itemListDesc;
	}
	public String getCanUseCustomerCoupon() {
		return canUseCustomerCoupon;
	}
	public void setCanUseCustomerCoupon(String canUseCustomerCoupon) {
		this.canUseCustomerCoupon = canUseCustomerCoupon;
	}
	/**
	 * Uses the same 31-based formula over itemId only, matching equals. A null itemId gives 31,
	 * and an itemId of "7" gives 31 + 55 = 86.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((itemId == null) ? 0 : itemId.hashCode());
		return result;
	}

	/**
	 * Requires identical runtime classes, then compares itemId. A null id is treated as equal to
	 * null, so two items with null ids are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BodyRunnerServiceItemBean other = (BodyRunnerServiceItemBean) obj;
		if (itemId == null) {
			if (other.itemId != null)
				return false;
		} else if (!itemId.equals(other.itemId))
			return false;
		return true;
	}

	public String getLowestItemPrice() {
		return lowestItemPrice;
	}

	public void setLowestItemPrice(String lowestItemPrice) {
		this.lowestItemPrice = lowestItemPrice;
	}

	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}

	public void setActivityLabelDataList(
			List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getItemMenuId() {
		return itemMenuId;
	}

	public void setItemMenuId(String itemMenuId) {
		this.itemMenuId = itemMenuId;
	}
	

}

/*
 * Describes one shop, used both as a Serializable value and as a row of the xUtils table Store.
 * Annotated fields map to named columns, and id is the key. Equality and hashing rest only on
 * shopId, so two objects with the same shop number count as one in sets and maps, whatever their
 * database id or other fields.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 门店信息
 */
@Table(name = "Store")
public class Store implements Serializable {
	/**
	 * Fixed at 1 so serialized forms stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 数据库id
	 */
	@Id
	private int id;
	/**
	 * 门店编号
	 */
	@Column(column = "shopId")
	private String shopId;
	/**
	 * 月销量
	 */
	@Column(column = "orderCount")
	private String orderCount;

	/**
	 * 服务最低价
	 */
	@Column(column = "lowestItemPrice")
	private String lowestItemPrice;
	
	/**门店列表图*/
	@Column(column = "listImageUrl")
	private String listImageUrl;
	/**
	 * 店铺名称
	 */
	@Column(column = "shopName")
	private String shopName;
	/**
	 * 门店位置
	 */
	@Column(column = "location")
	private String location;
	/**
	 * 距离
	 */
	@Column(column = "longth")
	private String longth;
	@Column(column = "shopType")
	private String shopType;

	/**
	 * 店铺活动列表
	 */
	private List<ActiveLabelBean> activityLabelDataList;
	/**
	 * 门店电话
	 */
	private String businessPhone;
	
	private String shopAddress;

	private String shopLongitude;

	private String shopLatitude;
	
	public String getLowestItemPrice() {
		return lowestItemPrice;
	}

	public void setLowestItemPrice(String lowestItemPrice) {
		this.lowestItemPrice = lowestItemPrice;
	}
	
	/**
	 * The database id is separate from shopId and plays no part in equals or hashCode.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getListImageUrl() {
		return listImageUrl;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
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

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}


	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}

	public void setActivityLabelDataList(
			List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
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
	 * Uses 0 for a null shopId, so a store without one hashes to 31; with shopId "1", whose String
	 * hash is 49, the result is 31 + 49 = 80.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((shopId == null) ? 0 : shopId.hashCode());
		return result;
	}

	/**
	 * Null-safe on shopId: two stores that both lack a shop number are equal, and one with a null
	 * number never equals one that has a number; the getClass check keeps subclass instances from
	 * equalling this class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Store other = (Store) obj;
		if (shopId == null) {
			if (other.shopId != null)
				return false;
		} else if (!shopId.equals(other.shopId))
			return false;
		return true;
	}

	
	
	
}

/*
 * A store brand with its id, display name and image URL. All three are strings set through plain
 * setters, and nothing here checks them.
 */
package com.android.anshuang.bean;

/**
 * 门店品牌
 */
public class Brand {
	private String jltStoreBrandId;
	private String brandName;
	private String imgUrl;

	public String getJltStoreBrandId() {
		return jltStoreBrandId;
	}

	public void setJltStoreBrandId(String jltStoreBrandId) {
		this.jltStoreBrandId = jltStoreBrandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}

/*
 * Holds one activity advert shown above the store list. The xUtils annotations store it in the
 * table ActiveAdBean, with one column for each of the value, title and image URL fields.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 门店列表顶部的活动广告
 */
@Table(name = "ActiveAdBean")
public class ActiveAdBean {
	/**
	 * Primary key of the local table; this class gives it no getter or setter.
	 */
	@Id
	private int id;
	@Column(column = "adValue")
	private String adValue;
	@Column(column = "adTitle")
	private String adTitle;
	@Column(column = "adImageUrl")
	private String adImageUrl;

	public String getAdValue() {
		return adValue;
	}

	public void setAdValue(String adValue) {
		this.adValue = adValue;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
}

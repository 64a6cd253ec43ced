/*
 * Holds one advert that xUtils stores in the table AdBean. adType chooses which page a tap opens
 * and adValue carries that page's argument; both are plain strings.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 广告，adType 决定点击后打开的页面，adValue 为其参数
 */
@Table(name = "AdBean")
public class AdBean {
	/**
	 * Primary key of the local table; this class gives it no getter or setter, so it is used only
	 * through the annotation.
	 */
	@Id
	private int id;
	@Column(column = "adType")
	private String adType;
	@Column(column = "adValue")
	private String adValue;
	@Column(column = "adTitle")
	private String adTitle;
	@Column(column = "adImageUrl")
	private String adImageUrl;

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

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

/*
 * A city with its code and name, both strings set through setters.
 */
package com.android.anshuang.bean;

/**
 * 城市
 */
public class City {
	private String cityCode;
	private String cityName;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}

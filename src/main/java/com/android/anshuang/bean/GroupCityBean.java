/*
 * Wraps a single CityListBean; getCityList returns null until setCityList is called.
 */
package com.android.anshuang.bean;

public class GroupCityBean {
	
	private CityListBean cityList;

	public void setCityList(CityListBean cityList) {
		this.cityList = cityList;
	}

	public CityListBean getCityList() {
		return cityList;
	}
	

}

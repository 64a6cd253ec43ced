/*
 * Envelope with Code and Tips strings and a GroupCityBean Result, so reaching the city list takes
 * getResult().getCityList(), and either step can be null.
 */
package com.android.anshuang.bean;

public class GroupCityListBean {

	private String Code;
	private String Tips;
	private GroupCityBean Result;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getTips() {
		return Tips;
	}

	public void setTips(String tips) {
		Tips = tips;
	}

	public GroupCityBean getResult() {
		return Result;
	}

	public void setResult(GroupCityBean result) {
		Result = result;
	}

}

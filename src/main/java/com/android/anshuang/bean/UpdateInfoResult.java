/*
 * Holds a response code and a tips string, both read and written through plain accessors.
 */
package com.android.anshuang.bean;

public class UpdateInfoResult {

	private String Code;
	private String Tips;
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
	
	
}

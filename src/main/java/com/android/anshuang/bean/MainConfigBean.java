/*
 * Response envelope whose Result is a list of InterfaceBean, alongside Code and Tips strings.
 */
package com.android.anshuang.bean;

import java.util.List;

public class MainConfigBean {
	
	private String Code;
	
	/**
	 * This is null, not an empty list, until it is set, so callers iterating it should check for
	 * null first.
	 */
	private List<InterfaceBean> Result;
	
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

	public List<InterfaceBean> getResult() {
		return Result;
	}

	public void setResult(List<InterfaceBean> result) {
		Result = result;
	}
	

}

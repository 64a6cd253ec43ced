/*
 * Wraps a list response: a code, a tips string and a list of Store results, each read and written
 * directly by its accessor.
 */
package com.android.anshuang.bean;

import java.util.List;

public class StoreListBean {

	private String Code;
	private String Tips;
	private List<Store> Result;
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
	public List<Store> getResult() {
		return Result;
	}
	public void setResult(List<Store> result) {
		Result = result;
	}
	
	
}

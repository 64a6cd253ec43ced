/*
 * Generic envelope with Code, Tips and Result all as Strings, so any structured content in Result
 * arrives as unparsed text.
 */
package com.android.anshuang.bean;

public class Response {

	private String Code;
	private String Tips;
	private String Result;
	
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
	
	public void setResult(String result) {
		Result = result;
	}
	
	public String getResult() {
		return Result;
	}


	
	
	
}

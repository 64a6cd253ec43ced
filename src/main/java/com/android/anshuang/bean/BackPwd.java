/*
 * Holds a verification-code result: a customer id and an auth code, both strings.
 */
package com.android.anshuang.bean;

/**
 * 验证码结果
 */
public class BackPwd {
	private String customerId;
	private String authCode;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
}

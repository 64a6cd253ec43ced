/*
 * Splits the raw result on semicolons and keeps the text inside resultStatus={...}:
 * "resultStatus={1234};memo={}" gives "1234". Null input, or no matching part, leaves the status
 * null.
 */
package com.android.anshuang.util.alipay;

/**
 * 解析支付宝SDK返回的结果串：resultStatus={9000};memo={...};result={...}
 */
public class AlipayResult {

	private static final String RESULT_STATUS = "resultStatus={";

	private String resultStatus;

	public AlipayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String item : rawResult.split(";")) {
			if (item.startsWith(RESULT_STATUS) && item.endsWith("}")) {
				resultStatus = item.substring(RESULT_STATUS.length(), item.length() - 1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}

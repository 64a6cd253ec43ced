/*
 * One recharge record: its name, amount, time and payment type. All are strings stored exactly as
 * they arrive, and this class does no parsing, formatting or checking.
 */
package com.android.anshuang.bean;

/**
 * 充值记录
 */
public class RechargeBean {
	private String recordName;
	private String price;
	private String recordTime;
	private String payType;

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}

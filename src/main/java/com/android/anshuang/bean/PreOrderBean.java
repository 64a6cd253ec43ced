/*
 * Serializable holder of order pricing figures: a balance, a coupon count, an item total, four
 * payment parts, the amount to pay, a notice text, display-string variants of the amount to pay
 * and the balance, and a list of ActiveLabelBean entries. Every figure is a String, so the bean
 * does no arithmetic; summing or comparing parts requires parsing them first.
 */
package com.android.anshuang.bean;

import java.io.Serializable;
import java.util.List;

public class PreOrderBean implements Serializable{

	/**
	 * Fixed at 1L; changing it breaks deserialization of previously written instances with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Amounts are compared as text, so "10.5" and "10.50" are unequal under equals even though
	 * they are the same number. Compare parsed values instead, for example with
	 * BigDecimal.compareTo.
	 */
	private String accountBalance;
	
	private String couponNum;
	
	private String totalItemPrice;
	
	private String timePayment;
	
	private String lengthPayment;
	
	private String toolsPayment;
	
	private String otherPayment;
	
	/**
	 * shouldPayment is stored on its own. Nothing here derives it from totalItemPrice,
	 * timePayment, lengthPayment, toolsPayment and otherPayment, so it stays consistent with them
	 * only if whoever sets it keeps it so.
	 */
	private String shouldPayment;
	
	private String orderPaymentNotify;
	
	/**
	 * The Str fields are separate values. Setting shouldPayment does not update shouldPaymentStr,
	 * and the same holds for accountBalance and accountBalanceStr.
	 */
	private String shouldPaymentStr;
	
	private String accountBalanceStr;
	
	/**
	 * For Java serialization of this bean to succeed, the list implementation and every
	 * ActiveLabelBean in it must also be serializable; otherwise writeObject throws
	 * NotSerializableException.
	 */
	private List<ActiveLabelBean> activityLabelDataList;
	
	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	public String getTotalItemPrice() {
		return totalItemPrice;
	}

	public void setTotalItemPrice(String totalItemPrice) {
		this.totalItemPrice = totalItemPrice;
	}

	public String getTimePayment() {
		return timePayment;
	}

	public void setTimePayment(String timePayment) {
		this.timePayment = timePayment;
	}

	public String getLengthPayment() {
		return lengthPayment;
	}

	public void setLengthPayment(String lengthPayment) {
		this.lengthPayment = lengthPayment;
	}

	public String getToolsPayment() {
		return toolsPayment;
	}

	public void setToolsPayment(String toolsPayment) {
		this.toolsPayment = toolsPayment;
	}

	public String getOtherPayment() {
		return otherPayment;
	}

	public void setOtherPayment(String otherPayment) {
		this.otherPayment = otherPayment;
	}

	public String getShouldPayment() {
		return shouldPayment;
	}

	public void setShouldPayment(String shouldPayment) {
		this.shouldPayment = shouldPayment;
	}

	public String getOrderPaymentNotify() {
		return orderPaymentNotify;
	}

	public void setOrderPaymentNotify(String orderPaymentNotify) {
		this.orderPaymentNotify = orderPaymentNotify;
	}

	public String getShouldPaymentStr() {
		return shouldPaymentStr;
	}

	public void setShouldPaymentStr(String shouldPaymentStr) {
		this.shouldPaymentStr = shouldPaymentStr;
	}

	public String getAccountBalanceStr() {
		return accountBalanceStr;
	}

	public void setAccountBalanceStr(String accountBalanceStr) {
		this.accountBalanceStr = accountBalanceStr;
	}

	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}

	public void setActivityLabelDataList(List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
	}
	
	
	

}

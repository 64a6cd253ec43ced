/*
 * A user's profile: id, name, phone, password and avatar, then the balance and counters for
 * coupons, favourites, store and masseur orders waiting for a review, and masseur orders. Every
 * value is a String, counts and balance included. Arithmetic or comparison needs parsing first,
 * and a null or empty value must be handled before that.
 */
package com.android.anshuang.bean;

/**
 * 用户信息
 */
public class Customer {
	private String customerId;
	private String customerName;
	private String telephone;
	private String password;
	private String headImage;
	/**
	 * The balance is text. For example, "12.50" gives 12.5 through Double.parseDouble.
	 */
	private String accountBalance;
	private String couponNum;
	private String collectNum;
	/**
	 * The counts of orders waiting for a review are kept separately for store orders and masseur
	 * orders. A combined figure needs both parsed and added; for example, "2" and "3" give 5.
	 */
	private String shopOrderNeedCommentNum;
	private String masseurOrderNeedCommentNum;
	private String masseurOrderNum;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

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

	public String getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	public String getShopOrderNeedCommentNum() {
		return shopOrderNeedCommentNum;
	}

	public void setShopOrderNeedCommentNum(String shopOrderNeedCommentNum) {
		this.shopOrderNeedCommentNum = shopOrderNeedCommentNum;
	}

	public String getMasseurOrderNeedCommentNum() {
		return masseurOrderNeedCommentNum;
	}

	public void setMasseurOrderNeedCommentNum(String masseurOrderNeedCommentNum) {
		this.masseurOrderNeedCommentNum = masseurOrderNeedCommentNum;
	}

	public String getMasseurOrderNum() {
		return masseurOrderNum;
	}

	public void setMasseurOrderNum(String masseurOrderNum) {
		this.masseurOrderNum = masseurOrderNum;
	}
}

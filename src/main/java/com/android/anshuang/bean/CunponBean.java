/*
 * A coupon with its id, the user's own coupon id, name, price, use type, scope text and expiry
 * time, all strings. couponId and customerCouponId are separate fields, so code that matches a
 * coupon must choose which of the two it compares.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CunponBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String couponId;
	private String customerCouponId;
	private String couponName;
	private String couponPrice;
	private String couponUseType;
	private String scopeDesc;
	/**
	 * The expiry is text in whatever form it arrives; this class neither parses nor compares
	 * dates.
	 */
	private String expiresTime;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCustomerCouponId() {
		return customerCouponId;
	}

	public void setCustomerCouponId(String customerCouponId) {
		this.customerCouponId = customerCouponId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}

	public String getCouponUseType() {
		return couponUseType;
	}

	public void setCouponUseType(String couponUseType) {
		this.couponUseType = couponUseType;
	}

	public String getScopeDesc() {
		return scopeDesc;
	}

	public void setScopeDesc(String scopeDesc) {
		this.scopeDesc = scopeDesc;
	}

	public String getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(String expiresTime) {
		this.expiresTime = expiresTime;
	}
}

/*
 * A recharge card with its price, back price, colour and the coupons given with it. CunponBean is
 * also Serializable, so the coupon list can be serialized along with the card as long as the list
 * type itself is serializable.
 */
package com.android.anshuang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 充值卡
 */
public class CardBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cardId;
	private String cardName;
	/**
	 * Prices are strings, and this class neither parses nor checks them, so they must be parsed
	 * before any arithmetic.
	 */
	private String cardPrice;
	private String backPrice;
	private String cardColor;
	private List<CunponBean> couponList;//赠送的优惠券

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardPrice() {
		return cardPrice;
	}

	public void setCardPrice(String cardPrice) {
		this.cardPrice = cardPrice;
	}

	public String getBackPrice() {
		return backPrice;
	}

	public void setBackPrice(String backPrice) {
		this.backPrice = backPrice;
	}

	public String getCardColor() {
		return cardColor;
	}

	public void setCardColor(String cardColor) {
		this.cardColor = cardColor;
	}

	public List<CunponBean> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<CunponBean> couponList) {
		this.couponList = couponList;
	}
}

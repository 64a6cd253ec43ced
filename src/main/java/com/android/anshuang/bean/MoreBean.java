/*
 * Holds six independent URL strings, each with a plain getter and setter.
 */
package com.android.anshuang.bean;

/**
 * @ClassName:MoreBean
 * @Description:更多的Bean
 *
 */
public class MoreBean {

	/**
	 * No field is validated or normalized. Any value, including null or a malformed URL, is stored
	 * and returned exactly as given.
	 */
	private String agreementUrl;// 用户协议

	private String shareToFriendsUrl;// 分享给朋友

	private String payNotifyUrl;// 支付须知

	private String orderRulesUrl;// 订单规则

	private String couponRulesUrl;// 优惠券规则

	private String aboutAsUrl;// 关于我们

	public String getAgreementUrl() {
		return agreementUrl;
	}

	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}

	public String getShareToFriendsUrl() {
		return shareToFriendsUrl;
	}

	public void setShareToFriendsUrl(String shareToFriendsUrl) {
		this.shareToFriendsUrl = shareToFriendsUrl;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	public String getOrderRulesUrl() {
		return orderRulesUrl;
	}

	public void setOrderRulesUrl(String orderRulesUrl) {
		this.orderRulesUrl = orderRulesUrl;
	}

	public String getCouponRulesUrl() {
		return couponRulesUrl;
	}

	public void setCouponRulesUrl(String couponRulesUrl) {
		this.couponRulesUrl = couponRulesUrl;
	}

	public String getAboutAsUrl() {
		return aboutAsUrl;
	}

	public void setAboutAsUrl(String aboutAsUrl) {
		this.aboutAsUrl = aboutAsUrl;

	}

}

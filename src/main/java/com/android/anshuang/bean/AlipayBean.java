/*
 * Carries the fields an Alipay order request needs: partner, seller account, merchant trade
 * number, subject, body, total fee, notify URL and private key. Every field is a string with a
 * plain getter and setter, so each value keeps the format it was given, and nothing here parses or
 * checks it.
 */
package com.android.anshuang.bean;

/**
 * 支付宝下单参数
 */
public class AlipayBean {
	private String alipay_partner;
	private String seller_account_name;
	private String out_trade_no;
	private String subject;
	private String body;
	/**
	 * The amount is held as text; this class neither rounds it nor checks that it is a number.
	 */
	private String total_fee;
	private String notify_url;
	private String alipay_private_key;

	public String getAlipay_partner() {
		return alipay_partner;
	}

	public void setAlipay_partner(String alipay_partner) {
		this.alipay_partner = alipay_partner;
	}

	public String getSeller_account_name() {
		return seller_account_name;
	}

	public void setSeller_account_name(String seller_account_name) {
		this.seller_account_name = seller_account_name;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getAlipay_private_key() {
		return alipay_private_key;
	}

	public void setAlipay_private_key(String alipay_private_key) {
		this.alipay_private_key = alipay_private_key;
	}
}

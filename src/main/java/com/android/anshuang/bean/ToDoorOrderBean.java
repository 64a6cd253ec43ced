/*
 * Holds one row of an on-door order list as a plain mutable bean. Each of its ten private fields
 * has a getter that returns it and a setter that replaces it, with no validation, defaults or
 * derived values. Every field stays null until its setter runs, so readers must handle null for
 * any of them. Counts and amounts are kept as strings, so arithmetic needs a parse first, for
 * example through CommonUtil.parseIntOrDefault or parseDoubleOrDefault.
 */
package com.android.anshuang.bean;

import java.util.List;

/**
 * 上门订单列表项
 */
public class ToDoorOrderBean {
	private String orderId;
	private String masseurId;
	private String masseurName;
	private String listImageUrl;
	private String serviceTime;
	private String status;
	private String statusName;
	/**
	 * A count stored as text; parse it before comparing, since string order puts "10" before "9".
	 */
	private String totalItemNum;
	private String totalShouldPayment;
	private List<OrderOperateBean> orderOperationDataList;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMasseurId() {
		return masseurId;
	}

	public void setMasseurId(String masseurId) {
		this.masseurId = masseurId;
	}

	public String getMasseurName() {
		return masseurName;
	}

	public void setMasseurName(String masseurName) {
		this.masseurName = masseurName;
	}

	public String getListImageUrl() {
		return listImageUrl;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getTotalItemNum() {
		return totalItemNum;
	}

	public void setTotalItemNum(String totalItemNum) {
		this.totalItemNum = totalItemNum;
	}

	public String getTotalShouldPayment() {
		return totalShouldPayment;
	}

	public void setTotalShouldPayment(String totalShouldPayment) {
		this.totalShouldPayment = totalShouldPayment;
	}

	public List<OrderOperateBean> getOrderOperationDataList() {
		return orderOperationDataList;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through this bean.
	 */
	public void setOrderOperationDataList(List<OrderOperateBean> orderOperationDataList) {
		this.orderOperationDataList = orderOperationDataList;
	}
}

/*
 * Holds the full detail of one on-door order as a serializable mutable bean: order identity and
 * status text, contact and address, price and discount figures, and five nested lists for items,
 * progress steps, operations, activity labels and masseurs. Every member is a private field with a
 * plain getter and setter, and none computes, checks or syncs another. Related pairs such as
 * shouldPayment and shouldPaymentStr, or discountPrice and discountPriceStr, therefore stay
 * consistent only if whoever fills the bean sets both. Being Serializable lets the whole object,
 * lists included, be put into an Intent or Bundle extra.
 */
package com.android.anshuang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 上门订单详情
 */
public class ToDoorOrderDetailBean implements Serializable {
	/**
	 * An explicit serial version, so the stream id does not shift when the compiler would
	 * otherwise compute one from the class shape; change it only when old serialized forms must be
	 * rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String orderNo;
	private String status;
	private String statusName;
	private String statusNotify;
	/**
	 * Times are kept as text; CommonUtil.addMinutes accepts only text in yyyy-MM-dd HH:mm form and
	 * returns an empty string for anything else.
	 */
	private String createTime;
	private String serviceTime;
	private String contactName;
	private String contactPhone;
	private String remark;
	private String totalItemNum;
	private String totalItemPrice;
	/**
	 * All money values, including actualPayment and accountBalance, are strings; parse them with a
	 * default before arithmetic, since a null or malformed value would otherwise throw.
	 */
	private String shouldPayment;
	private String shouldPaymentStr;
	private String actualPayment;
	private String discountType;
	private String discountTypeId;
	private String discountPrice;
	private String discountPriceStr;
	private String customerCouponNum;
	private String accountBalance;
	private String customerAddress;
	/**
	 * Each list setter stores the given reference and each getter returns it as is, so edits
	 * through either side change this bean; a list left unset reads back as null, not empty.
	 */
	private List<OrderServiceItemBean> orderItemDataList;
	/**
	 * Serializing this bean also writes every list field, so each list implementation and element
	 * type must itself be serializable, or writing fails with NotSerializableException.
	 */
	private List<OrderProcessBean> orderProcessDataList;
	private List<OrderOperateBean> orderOperationDataList;
	private List<ActiveLabelBean> activityLabelDataList;
	private List<BodyRunnerBean> masseurListDataList;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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

	public String getStatusNotify() {
		return statusNotify;
	}

	public void setStatusNotify(String statusNotify) {
		this.statusNotify = statusNotify;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTotalItemNum() {
		return totalItemNum;
	}

	public void setTotalItemNum(String totalItemNum) {
		this.totalItemNum = totalItemNum;
	}

	public String getTotalItemPrice() {
		return totalItemPrice;
	}

	public void setTotalItemPrice(String totalItemPrice) {
		this.totalItemPrice = totalItemPrice;
	}

	public String getShouldPayment() {
		return shouldPayment;
	}

	public void setShouldPayment(String shouldPayment) {
		this.shouldPayment = shouldPayment;
	}

	public String getShouldPaymentStr() {
		return shouldPaymentStr;
	}

	public void setShouldPaymentStr(String shouldPaymentStr) {
		this.shouldPaymentStr = shouldPaymentStr;
	}

	public String getActualPayment() {
		return actualPayment;
	}

	public void setActualPayment(String actualPayment) {
		this.actualPayment = actualPayment;
	}

	public String getDiscountType() {
		return discountType;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public String getDiscountTypeId() {
		return discountTypeId;
	}

	public void setDiscountTypeId(String discountTypeId) {
		this.discountTypeId = discountTypeId;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getDiscountPriceStr() {
		return discountPriceStr;
	}

	public void setDiscountPriceStr(String discountPriceStr) {
		this.discountPriceStr = discountPriceStr;
	}

	public String getCustomerCouponNum() {
		return customerCouponNum;
	}

	public void setCustomerCouponNum(String customerCouponNum) {
		this.customerCouponNum = customerCouponNum;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public List<OrderServiceItemBean> getOrderItemDataList() {
		return orderItemDataList;
	}

	public void setOrderItemDataList(List<OrderServiceItemBean> orderItemDataList) {
		this.orderItemDataList = orderItemDataList;
	}

	public List<OrderProcessBean> getOrderProcessDataList() {
		return orderProcessDataList;
	}

	public void setOrderProcessDataList(List<OrderProcessBean> orderProcessDataList) {
		this.orderProcessDataList = orderProcessDataList;
	}

	public List<OrderOperateBean> getOrderOperationDataList() {
		return orderOperationDataList;
	}

	public void setOrderOperationDataList(List<OrderOperateBean> orderOperationDataList) {
		this.orderOperationDataList = orderOperationDataList;
	}

	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}

	public void setActivityLabelDataList(List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
	}

	public List<BodyRunnerBean> getMasseurListDataList() {
		return masseurListDataList;
	}

	public void setMasseurListDataList(List<BodyRunnerBean> masseurListDataList) {
		this.masseurListDataList = masseurListDataList;
	}
}

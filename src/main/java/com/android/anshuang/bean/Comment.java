/*
 * Serves two lists with one type. The first group of fields describes an order's service item that
 * is waiting for a review or already has one, with its order, item, image and status values. The
 * fields from customerName onward describe an article comment, with its author, avatar, text, time
 * and praise count. An instance made for one list can leave the other group null. Every field is a
 * String, so the Serializable form needs nothing more.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

/**
 * 待评价/已评价的服务项目
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String orderTypeName;
	private String itemId;
	private String itemName;
	private String itemListDesc;
	private String listImageUrl;
	/**
	 * itemStatus and commentStatus are raw strings; this class does not define what their values
	 * mean.
	 */
	private String itemStatus;
	private String commentStatus;
	// 文章评论
	private String customerName;
	private String headImage;
	private String commentText;
	private String commentTime;
	/**
	 * The praise count is text, so it must be parsed before one is added to it. For example, "7"
	 * becomes 8.
	 */
	private String praiseCount;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderTypeName() {
		return orderTypeName;
	}

	public void setOrderTypeName(String orderTypeName) {
		this.orderTypeName = orderTypeName;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemListDesc() {
		return itemListDesc;
	}

	public void setItemListDesc(String itemListDesc) {
		this.itemListDesc = itemListDesc;
	}

	public String getListImageUrl() {
		return listImageUrl;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
	}

	public String getItemStatus() {
		return itemStatus;
	}

	public void setItemStatus(String itemStatus) {
		this.itemStatus = itemStatus;
	}

	public String getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
}

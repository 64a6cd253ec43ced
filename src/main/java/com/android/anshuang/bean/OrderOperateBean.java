/*
 * One action offered on an order: a type code paired with its display name. Both are strings, so a
 * code is matched as text, "2" and not 2.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

/**
 * 订单操作：取消订单=1,去支付=2,去评价=3,删除订单=4
 */
public class OrderOperateBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String operationType;
	private String operationName;

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
}

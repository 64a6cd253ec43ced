/*
 * One step in an order's progress: its name, a status string and an image URL. Every field is a
 * String, so a step can be serialized along with StoreOrderDetailBean, which holds a list of these
 * steps.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

/**
 * 订单进度
 */
public class OrderProcessBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String processName;
	private String processStatus;
	private String processImageUrl;

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}

	public String getProcessImageUrl() {
		return processImageUrl;
	}

	public void setProcessImageUrl(String processImageUrl) {
		this.processImageUrl = processImageUrl;
	}
}

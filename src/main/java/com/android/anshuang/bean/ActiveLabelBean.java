/*
 * Describes an activity label by its name, description, colour and discount amount. Equality and
 * hashing use activityLabelId alone, so two labels with the same id count as one in sets, maps and
 * list lookups, whatever their other fields hold.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

/**
 * 活动标签；按 activityLabelId 判断相等
 */
public class ActiveLabelBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String activityLabelId;
	private String labelName;
	private String labelDesc;
	private String labelColor;
	private double discountAmount;//优惠金额

	public ActiveLabelBean() {
	}

	/**
	 * Builds a label that carries only its id, which is enough for an equals or contains check
	 * against fully filled labels.
	 */
	public ActiveLabelBean(String activityLabelId) {
		this.activityLabelId = activityLabelId;
	}

	public String getActivityLabelId() {
		return activityLabelId;
	}

	public void setActivityLabelId(String activityLabelId) {
		this.activityLabelId = activityLabelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getLabelDesc() {
		return labelDesc;
	}

	public void setLabelDesc(String labelDesc) {
		this.labelDesc = labelDesc;
	}

	public String getLabelColor() {
		return labelColor;
	}

	public void setLabelColor(String labelColor) {
		this.labelColor = labelColor;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, which agrees with equals, where two null ids are equal.
		return (activityLabelId == null) ? 0 : activityLabelId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing classes instead of using instanceof means a subclass instance is not equal to
		// a plain label with the same id.
		if (obj == null || getClass() != obj.getClass())
			return false;
		ActiveLabelBean other = (ActiveLabelBean) obj;
		return activityLabelId == null ? other.activityLabelId == null : activityLabelId.equals(other.activityLabelId);
	}
}

/*
 * A region with its id and display name, both strings set through setters.
 */
package com.android.anshuang.bean;

/**
 * 区域
 */
public class Area {
	private String areaId;
	private String areaName;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}

/*
 * Describes one menu item: a display name, remark text, status, menu type and its int id, two
 * image URLs for the pressed and unpressed states, an int item id and a sequence index. It has
 * plain fields with getters and setters only.
 */
package com.android.anshuang.bean;

public class ItemMenuBean {
	
	private String remark;//文本
	
	private String status;//状态
	
	private String menuType;
	
	/**
	 * This is an int, not a String, so an unset value reads as 0 rather than null.
	 */
	private int menuTypeId;//menuType 的id
	
	/**
	 * The bean stores both images and does not choose between them; the caller picks one based on
	 * the press state.
	 */
	private String afterPressImgUrl ;//选中图片
	
	private String beforePressImgUrl;//未选中图片
	
	private int itemMenuId;
	
	private String menuName;
	
	/**
	 * seqIndex is a String, so sorting it as text puts "10" before "9"; parse it before ordering
	 * numerically.
	 */
	private String seqIndex;
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public int getMenuTypeId() {
		return menuTypeId;
	}

	public void setMenuTypeId(int menuTypeId) {
		this.menuTypeId = menuTypeId;
	}

	public String getAfterPressImgUrl() {
		return afterPressImgUrl;
	}

	public void setAfterPressImgUrl(String afterPressImgUrl) {
		this.afterPressImgUrl = afterPressImgUrl;
	}

	public String getBeforePressImgUrl() {
		return beforePressImgUrl;
	}

	public void setBeforePressImgUrl(String beforePressImgUrl) {
		this.beforePressImgUrl = beforePressImgUrl;
	}

	public int getItemMenuId() {
		return itemMenuId;
	}

	public void setItemMenuId(int itemMenuId) {
		this.itemMenuId = itemMenuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getSeqIndex() {
		return seqIndex;
	}

	public void setSeqIndex(String seqIndex) {
		this.seqIndex = seqIndex;
	}

}

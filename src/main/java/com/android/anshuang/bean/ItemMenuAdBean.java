/*
 * Serializable record of one ad entry attached to a menu item: ids, a sequence index, a name, a
 * value, a menu type, a type id and an image URL, all kept as Strings.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

public class ItemMenuAdBean implements Serializable {
	/**
	 * Fixed at 1L; changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every id and index here is a String, whereas ItemMenuBean keeps itemMenuId and menuTypeId as
	 * ints, so comparing values across the two needs a conversion.
	 */
	private String adItemMenuId;
	private String itemMenuId;
	/**
	 * Because seqIndex is text, sorting by it puts "10" before "9"; parse it first to get numeric
	 * order.
	 */
	private String seqIndex;
	private String adName;
	private String adValue;
	private String menuType;
	private String menuTypeId;
	private String adImgUrl;


	public String getItemMenuId() {
		return itemMenuId;
	}

	public void setItemMenuId(String itemMenuId) {
		this.itemMenuId = itemMenuId;
	}

	public String getSeqIndex() {
		return seqIndex;
	}

	public void setSeqIndex(String seqIndex) {
		this.seqIndex = seqIndex;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getAdValue() {
		return adValue;
	}

	public void setAdValue(String adValue) {
		this.adValue = adValue;
	}

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public String getMenuTypeId() {
		return menuTypeId;
	}

	public void setMenuTypeId(String menuTypeId) {
		this.menuTypeId = menuTypeId;
	}

	public String getAdImgUrl() {
		return adImgUrl;
	}

	public void setAdImgUrl(String adImgUrl) {
		this.adImgUrl = adImgUrl;
	}

	public String getAdItemMenuId() {
		return adItemMenuId;
	}

	public void setAdItemMenuId(String adItemMenuId) {
		this.adItemMenuId = adItemMenuId;
	}
}

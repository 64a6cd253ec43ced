/*
 * A service address made of a place name, a door number, a contact name, a phone number and a
 * default flag. It is Serializable, and every field is a String, so a whole instance can be
 * written to a stream and read back.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

/**
 * 上门服务地址
 */
public class Address implements Serializable {
	private static final long serialVersionUID = 1L;
	private String addressId;
	private String addressName;
	private String doorplate;
	private String contactName;
	private String telephone;
	/**
	 * Kept as a string; this class does not fix which value means default.
	 */
	private String isDefault;

	public Address() {
	}

	/**
	 * Takes phone, contact and place name in that order; addressId, doorplate and isDefault stay
	 * null until they are set.
	 */
	public Address(String telephone, String contactName, String addressName) {
		this.telephone = telephone;
		this.contactName = contactName;
		this.addressName = addressName;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getDoorplate() {
		return doorplate;
	}

	public void setDoorplate(String doorplate) {
		this.doorplate = doorplate;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}

/*
 * One interface entry from the main configuration: its id and its URL, both strings. Looking up an
 * entry by id gives the address to call.
 */
package com.android.anshuang.bean;

/**
 * 主配置中的一个接口：接口编号与地址
 */
public class InterfaceBean {
	private String interfaceid;
	private String interfaceUrl;

	public String getInterfaceid() {
		return interfaceid;
	}

	public void setInterfaceid(String interfaceid) {
		this.interfaceid = interfaceid;
	}

	public String getInterfaceUrl() {
		return interfaceUrl;
	}

	public void setInterfaceUrl(String interfaceUrl) {
		this.interfaceUrl = interfaceUrl;
	}
}

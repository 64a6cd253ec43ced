/*
 * A filter option that pairs a name with a value. The two-argument constructor takes the name
 * first, then the value.
 */
package com.android.anshuang.bean;

/**
 * 筛选标签
 */
public class FilterLabelBean {
	private String name;
	private String value;

	public FilterLabelBean() {
	}

	public FilterLabelBean(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

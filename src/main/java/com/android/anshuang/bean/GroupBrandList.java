/*
 * Carries brand lists keyed by a String group name in a single map, unlike GroupBrand's fixed
 * per-letter fields.
 */
package com.android.anshuang.bean;

import java.util.LinkedHashMap;
import java.util.List;

public class GroupBrandList {
	
	/**
	 * A LinkedHashMap iterates in insertion order, so groups come back in the order they were put
	 * in. It is null until set.
	 */
	private LinkedHashMap<String, List<Brand>> brandList;

	public void setBrandList(LinkedHashMap<String, List<Brand>> brandList) {
		this.brandList = brandList;
	}

	public LinkedHashMap<String, List<Brand>> getBrandList() {
		return brandList;
	}

}

/*
 * Wraps a list of Area objects in a field named Result.
 */
package com.android.anshuang.bean;

import java.util.List;

public class AreaListBean {
	private List<Area> Result;

	public List<Area> getResult() {
		return Result;
	}

	public void setResult(List<Area> result) {
		Result = result;
	}
}

/*
 * A fastjson type token that keeps the List of ActiveAdBean element type at runtime, so the result
 * string parses into typed beans.
 */
package com.android.anshuang.fragment.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ActiveAdBean;

import java.util.List;

class ActiveAdListToken extends TypeReference<List<ActiveAdBean>> {

	final ActiveAdCallback callback;

	ActiveAdListToken(ActiveAdCallback callback) {
		this.callback = callback;
	}
}

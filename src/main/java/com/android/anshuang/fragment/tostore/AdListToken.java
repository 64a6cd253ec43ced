/*
 * A fastjson type token that keeps the List of AdBean element type, so banners parse into typed
 * beans.
 */
package com.android.anshuang.fragment.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.AdBean;

import java.util.List;

class AdListToken extends TypeReference<List<AdBean>> {

	final AdListCallback callback;

	AdListToken(AdListCallback callback) {
		this.callback = callback;
	}
}

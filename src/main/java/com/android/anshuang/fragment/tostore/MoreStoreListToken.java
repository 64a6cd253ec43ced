/*
 * A fastjson type token that keeps the List of Store element type for each page of stores loaded.
 */
package com.android.anshuang.fragment.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class MoreStoreListToken extends TypeReference<List<Store>> {

	final LoadMoreCallback callback;

	MoreStoreListToken(LoadMoreCallback callback) {
		this.callback = callback;
	}
}

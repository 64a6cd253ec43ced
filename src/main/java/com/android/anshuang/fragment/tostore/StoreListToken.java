/*
 * A fastjson type token for the List of Store element type, used when the store reply has code
 * "1".
 */
package com.android.anshuang.fragment.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class StoreListToken extends TypeReference<List<Store>> {

	final StoreListCallback callback;

	StoreListToken(StoreListCallback callback) {
		this.callback = callback;
	}
}

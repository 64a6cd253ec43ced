/*
 * Fastjson type token for List<Store>, letting StoreListResponseHandler parse a reply's result
 * into typed stores.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class StoreResponseTypeToken extends TypeReference<List<Store>> {
	final StoreListResponseHandler outerHandler;
	
	StoreResponseTypeToken(StoreListResponseHandler handler){
		this.outerHandler = handler;
	}
}

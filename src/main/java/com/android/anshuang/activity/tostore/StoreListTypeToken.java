/*
 * Fastjson type token for List<Store>, used by StoreListLoadHandler to parse a page of stores.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class StoreListTypeToken extends TypeReference<List<Store>> {
	final StoreListLoadHandler outerHandler;
	
	StoreListTypeToken(StoreListLoadHandler handler){
		this.outerHandler = handler;
	}
}

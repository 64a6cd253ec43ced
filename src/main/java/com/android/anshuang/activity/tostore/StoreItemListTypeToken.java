/*
 * Fastjson type token for List<ServiceItem>, used by StoreItemLoadMoreHandler to parse a page of
 * service items.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

class StoreItemListTypeToken extends TypeReference<List<ServiceItem>> {
	final StoreItemLoadMoreHandler outerHandler;
	
	StoreItemListTypeToken(StoreItemLoadMoreHandler handler){
		this.outerHandler = handler;
	}
}

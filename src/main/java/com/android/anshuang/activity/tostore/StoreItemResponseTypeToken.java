/*
 * Fastjson type token for List<ServiceItem>, letting StoreItemListResponseHandler parse a reply's
 * result into typed service items.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

class StoreItemResponseTypeToken extends TypeReference<List<ServiceItem>> {
	final StoreItemListResponseHandler outerHandler;
	
	StoreItemResponseTypeToken(StoreItemListResponseHandler handler){
		this.outerHandler = handler;
	}
}

/*
 * Type token for parsing the code "1" store search result into a List of Store.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

/**
 * 门店列表的解析类型
 */
class StoreListType extends TypeReference<List<Store>> {
	
	final SearchResultHandler owner;

	StoreListType(SearchResultHandler owner) {
		this.owner = owner;
	}

}

/*
 * Type token used to parse one page of store search results into a List of Store.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

/**
 * 分页门店列表的解析类型
 */
class StoreListPageType extends TypeReference<List<Store>> {
	
	final SearchResultPageHandler owner;

	StoreListPageType(SearchResultPageHandler owner) {
		this.owner = owner;
	}

}

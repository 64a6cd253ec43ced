/*
 * Type token that lets the JSON parser produce a List of ServiceItem for the first search result.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

/**
 * 服务列表的解析类型
 */
class ServiceItemListType extends TypeReference<List<ServiceItem>> {

	final SearchItemResultHandler owner;

	ServiceItemListType(SearchItemResultHandler owner) {
		this.owner = owner;
	}

}

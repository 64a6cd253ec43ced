/*
 * Type token for parsing a JSON array into a List of ServiceItem; it keeps the handler that
 * created it.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

/**
 * 服务列表的解析类型
 */
class ServiceItemListRefreshType extends TypeReference<List<ServiceItem>>{

	final SearchItemResultHandler owner;

	ServiceItemListRefreshType(SearchItemResultHandler owner) {
		this.owner = owner;
	}
	
}

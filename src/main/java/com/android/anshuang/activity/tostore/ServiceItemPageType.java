/*
 * Type token used to parse one page of search results into a List of ServiceItem.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

/**
 * 分页服务列表的解析类型
 */
class ServiceItemPageType extends TypeReference<List<ServiceItem>> {

	final SearchItemPageHandler owner;

	ServiceItemPageType(SearchItemPageHandler owner) {
		this.owner = owner;
	}

}

/*
 * Fastjson TypeReference capturing List<ServiceItem>, so that CollectServiceResponseHandler can
 * parse the result JSON into a typed list.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

class CollectServiceListType extends TypeReference<List<ServiceItem>> {
	final CollectServiceResponseHandler handler;
	CollectServiceListType(CollectServiceResponseHandler handler) {
		this.handler = handler;
	}
}

/*
 * Captures ArrayList<ServiceItem> as a fastjson TypeReference so ServiceItemHandler can parse the
 * service result into a typed list.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.ArrayList;

/**
 * 服务集合
 * 
 *
 */
class ServiceItemTypeToken extends TypeReference<ArrayList<ServiceItem>> {

	final ServiceItemHandler parent;

	ServiceItemTypeToken(ServiceItemHandler parent) {
		this.parent = parent;
	}
}

/*
 * Carries the List<OrderBean> type so the result string parses into order beans; the handler
 * reference is stored but never read here.
 */
package com.android.anshuang.fragment.order;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.OrderBean;

import java.util.List;

class OrderListTypeRef extends TypeReference<List<OrderBean>> {
	final OrderListHandler handler;

	OrderListTypeRef(OrderListHandler handler) {
		super();
		this.handler = handler;
	}
}

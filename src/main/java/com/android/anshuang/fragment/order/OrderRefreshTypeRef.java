/*
 * Carries the List<OrderBean> type for parsing refresh results; the stored handler is never read
 * here.
 */
package com.android.anshuang.fragment.order;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.OrderBean;

import java.util.List;

class OrderRefreshTypeRef extends TypeReference<List<OrderBean>> {
	final OrderRefreshHandler handler;

	OrderRefreshTypeRef(OrderRefreshHandler handler) {
		super();
		this.handler = handler;
	}
}

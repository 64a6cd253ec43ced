/*
 * Subclassing fastjson's TypeReference keeps the List<RegularBean> element type at runtime, so
 * ToStorePayRuleHandler can parse a rule list.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RegularBean;

import java.util.List;

class RegularBeanListTypeRef extends TypeReference<List<RegularBean>> {
	final ToStorePayRuleHandler handler;
	RegularBeanListTypeRef(ToStorePayRuleHandler handler) {
		this.handler = handler;
	}
}

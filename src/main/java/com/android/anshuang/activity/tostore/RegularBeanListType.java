/*
 * Subclassing fastjson's TypeReference keeps the List<RegularBean> element type at runtime, so
 * ToStoreItemRuleHandler can parse a rule list.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RegularBean;

import java.util.List;

class RegularBeanListType extends TypeReference<List<RegularBean>> {
	final ToStoreItemRuleHandler handler;
	RegularBeanListType(ToStoreItemRuleHandler handler) {
		this.handler = handler;
	}
}

/*
 * Fastjson TypeReference subclass that keeps the generic List<RegularBean> type at runtime, so the
 * rule list parses into RegularBean objects instead of generic JSON objects.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RegularBean;

import java.util.List;

class RegularRuleTypeToken extends TypeReference<List<RegularBean>> {

		final RegularRuleCallback callback;

		RegularRuleTypeToken(RegularRuleCallback regularrulecallback) {
			callback = regularrulecallback;
		}
	}

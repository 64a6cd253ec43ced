/*
 * Fastjson TypeReference that captures List<RegularBean>, so RuleResponseHandler can parse the
 * rule list into typed beans.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RegularBean;

import java.util.List;

class RuleListType
        extends TypeReference<List<RegularBean>> {
    final RuleResponseHandler parent;

    RuleListType(RuleResponseHandler ruleresponsehandler) {
        parent = ruleresponsehandler;
    }
}

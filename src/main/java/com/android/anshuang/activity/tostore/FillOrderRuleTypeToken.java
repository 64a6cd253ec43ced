/*
 * fastjson type token carrying List<RegularBean> as its generic type, so
 * FillOrderRuleResponseHandler can parse the rule array into typed beans.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RegularBean;

import java.util.List;

class FillOrderRuleTypeToken extends TypeReference<List<RegularBean>> {

    final FillOrderRuleResponseHandler owner;

    FillOrderRuleTypeToken(FillOrderRuleResponseHandler owner) {
        super();
        this.owner = owner;
    }
}

/*
 * fastjson type token carrying List<RegularBean> as its generic type, so
 * FillItemRuleResponseHandler can parse the rule array into typed beans.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RegularBean;

import java.util.List;

class FillItemRuleTypeToken extends TypeReference<List<RegularBean>> {

    final FillItemRuleResponseHandler owner;

    FillItemRuleTypeToken(FillItemRuleResponseHandler owner) {
        super();
        this.owner = owner;
    }
}

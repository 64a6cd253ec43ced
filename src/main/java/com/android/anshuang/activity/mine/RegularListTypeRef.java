/*
 * fastjson TypeReference that keeps List<RegularBean> at runtime for parsing the rule list reply.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RegularBean;

import java.util.List;

class RegularListTypeRef extends TypeReference<List<RegularBean>> {
  final RegularRuleHandler owner;

  RegularListTypeRef(RegularRuleHandler paramRegularRuleHandler)
  {
    this.owner = paramRegularRuleHandler;
  }
}

/*
 * A fastjson type token so the rules reply parses as a List of rule beans with the element type
 * kept.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RegularBean;

import java.util.List;

class RegularBeanListType extends TypeReference<List<RegularBean>>
{
    final RuleResponseHandler handler;
    
    RegularBeanListType(RuleResponseHandler handler)
    {
        this.handler = handler;
    }
}

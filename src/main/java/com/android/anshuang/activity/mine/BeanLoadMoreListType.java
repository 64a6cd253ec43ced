/*
 * Captures List<BodyRunnerBean> as a fastjson TypeReference subclass, so the element type survives
 * erasure and load-more result JSON parses into a typed list.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.BodyRunnerBean;

import java.util.List;

class BeanLoadMoreListType extends TypeReference<List<BodyRunnerBean>> {
    final CollectBeanPageHandler handler;
    BeanLoadMoreListType(CollectBeanPageHandler handler) {
        this.handler = handler;
    }
}

/*
 * Fastjson type token that lets JsonUtil parse a result string into a List of BodyRunnerBean for
 * StoreBodyRunnerLoadHandler.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.BodyRunnerBean;

import java.util.List;

class BodyRunnerListType extends TypeReference<List<BodyRunnerBean>> {
    final StoreBodyRunnerLoadHandler owner;
    BodyRunnerListType(StoreBodyRunnerLoadHandler storeBodyRunnerLoadHandler) {
        this.owner = storeBodyRunnerLoadHandler;
    }
}

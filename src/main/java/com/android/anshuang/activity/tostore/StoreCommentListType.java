/*
 * Fastjson type token that lets JsonUtil parse a result string into a List of StoreCommentBean for
 * StoreAssessmentLoadHandler.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.StoreCommentBean;

import java.util.List;

class StoreCommentListType extends TypeReference<List<StoreCommentBean>> {
    final StoreAssessmentLoadHandler owner;
    StoreCommentListType(StoreAssessmentLoadHandler storeAssessmentLoadHandler) {
        this.owner = storeAssessmentLoadHandler;
    }
}

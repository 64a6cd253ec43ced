/*
 * Fastjson type token that lets JsonUtil parse a result string into a List of StoreCommentBean for
 * StoreCommentListHandler.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.StoreCommentBean;

import java.util.List;

class StoreCommentListTypeToken extends TypeReference<List<StoreCommentBean>> {
    final StoreCommentListHandler owner;
    StoreCommentListTypeToken(StoreCommentListHandler storeCommentListHandler) {
        this.owner = storeCommentListHandler;
    }
}

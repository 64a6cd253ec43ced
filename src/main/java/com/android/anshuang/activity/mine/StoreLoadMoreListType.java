/*
 * Captures List<Store> as a fastjson TypeReference subclass, so load-more result JSON in
 * CollectStorePageHandler parses into typed stores.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class StoreLoadMoreListType extends TypeReference<List<Store>> {
    final CollectStorePageHandler handler;
    StoreLoadMoreListType(CollectStorePageHandler handler) {
        this.handler = handler;
    }
}

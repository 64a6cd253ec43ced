/*
 * Captures List<Store> as a fastjson TypeReference subclass, so refresh result JSON in
 * CollectStorePageHandler parses into typed stores.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class StoreRefreshListType extends TypeReference<List<Store>> {
    final CollectStorePageHandler handler;
    StoreRefreshListType(CollectStorePageHandler handler) {
        this.handler = handler;
    }
}

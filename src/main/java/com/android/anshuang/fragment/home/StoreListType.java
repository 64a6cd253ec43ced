/*
 * Keeps List<Store> at runtime through fastjson's TypeReference so the store result parses into
 * typed Store objects.
 */
package com.android.anshuang.fragment.home;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class StoreListType extends TypeReference<List<Store>> {

    final StoreListCallback callback;

    StoreListType(StoreListCallback callback) {
        this.callback = callback;
    }

}

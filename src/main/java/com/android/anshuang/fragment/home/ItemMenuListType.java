/*
 * Keeps List<ItemMenuAdBean> at runtime through fastjson's TypeReference so the menu result parses
 * into typed beans.
 */
package com.android.anshuang.fragment.home;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ItemMenuAdBean;

import java.util.List;

class ItemMenuListType extends TypeReference<List<ItemMenuAdBean>> {

    final ItemMenuCallback callback;

    ItemMenuListType(ItemMenuCallback callback) {
        this.callback = callback;
    }
}

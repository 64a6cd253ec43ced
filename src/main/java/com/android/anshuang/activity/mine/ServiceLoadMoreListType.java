/*
 * Captures List<ServiceItem> as a fastjson TypeReference subclass, so load-more result JSON in
 * CollectServicePageHandler parses into a typed list.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

class ServiceLoadMoreListType extends TypeReference<List<ServiceItem>> {
    final CollectServicePageHandler handler;
    ServiceLoadMoreListType(CollectServicePageHandler handler) {
        this.handler = handler;
    }
}

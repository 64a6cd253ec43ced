/*
 * Captures List<ServiceItem> as a fastjson TypeReference subclass, so refresh result JSON in
 * CollectServicePageHandler parses into a typed list.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

class ServiceRefreshListType extends TypeReference<List<ServiceItem>> {
    final CollectServicePageHandler handler;
    ServiceRefreshListType(CollectServicePageHandler handler) {
        this.handler = handler;
    }
}

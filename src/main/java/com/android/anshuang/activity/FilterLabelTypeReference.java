/*
 * Subclassing TypeReference keeps the List<FilterLabelBean> type argument at runtime, so JsonUtil
 * can build a typed label list.
 */
package com.android.anshuang.activity;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.FilterLabelBean;

import java.util.List;

class FilterLabelTypeReference extends TypeReference<List<FilterLabelBean>> {
	final AreaListResponseHandler handler;

    FilterLabelTypeReference(AreaListResponseHandler handler) {
        super();
        this.handler = handler;
    }
}

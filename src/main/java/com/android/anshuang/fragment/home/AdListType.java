/*
 * Carries the List<AdBean> type argument at runtime, as fastjson's TypeReference does for
 * subclasses, so the top-ad result parses into AdBean objects.
 */
package com.android.anshuang.fragment.home;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.AdBean;

import java.util.List;

class AdListType extends TypeReference<List<AdBean>> {

    final AdCallback callback;

    AdListType(AdCallback callback) {
        this.callback = callback;
    }

}

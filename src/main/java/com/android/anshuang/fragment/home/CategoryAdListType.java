/*
 * Keeps List<AdBean> available at runtime through fastjson's TypeReference so the category-ad
 * result parses into typed AdBean objects.
 */
package com.android.anshuang.fragment.home;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.AdBean;

import java.util.List;

class CategoryAdListType extends TypeReference<List<AdBean>> {

    final CategoryAdCallback callback;

    CategoryAdListType(CategoryAdCallback callback) {
        this.callback = callback;
    }

}

/*
 * Subclasses fastjson's TypeReference so the full generic type List<ArticleListBean> survives
 * erasure and parsing yields a typed list.
 */
package com.android.anshuang.fragment.found;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ArticleListBean;

import java.util.List;

class ArticleListType extends TypeReference<List<ArticleListBean>> {

    final ArticleListCallback callback;

    ArticleListType(ArticleListCallback callback) {
        this.callback = callback;
    }

}

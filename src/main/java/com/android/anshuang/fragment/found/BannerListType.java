/*
 * Captures the generic type List<ArticleImgBean> for fastjson, so banner parsing returns typed
 * elements.
 */
package com.android.anshuang.fragment.found;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ArticleImgBean;

import java.util.List;

class BannerListType extends TypeReference<List<ArticleImgBean>> {

    final BannerCallback callback;

    BannerListType(BannerCallback callback) {
        this.callback = callback;
    }

}

/*
 * fastjson type token carrying ArrayList<StoreImgBean> as its generic type, so
 * ItemDetailImagesHandler can parse the image array into typed beans.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.StoreImgBean;

import java.util.ArrayList;

class StoreImgListTypeToken extends TypeReference<ArrayList<StoreImgBean>> {

    final ItemDetailImagesHandler owner;

    StoreImgListTypeToken(ItemDetailImagesHandler owner) {
        super();
        this.owner = owner;
    }
}

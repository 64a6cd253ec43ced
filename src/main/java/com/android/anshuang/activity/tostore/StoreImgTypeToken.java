/*
 * Captures ArrayList<StoreImgBean> as a fastjson TypeReference so StoreImgHandler can parse the
 * image result into a typed list.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.StoreImgBean;

import java.util.ArrayList;

/**
 * 门店图片列表
 * 
 *
 */
class StoreImgTypeToken extends TypeReference<ArrayList<StoreImgBean>> {

	final StoreImgHandler parent;

	StoreImgTypeToken(StoreImgHandler parent) {
		this.parent = parent;
	}
}

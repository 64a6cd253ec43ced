/*
 * Captures the generic type ArrayList<StoreImgBean> so that fastjson can parse store image JSON
 * into a typed list.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.StoreImgBean;

import java.util.ArrayList;

 class StoreImagesTypeReference extends
		TypeReference<ArrayList<StoreImgBean>> {

	StoreImagesTypeReference(StoreImagesResponseHandler owner){this.owner = owner;}
	@SuppressWarnings("unused")
	final StoreImagesResponseHandler owner;
	}

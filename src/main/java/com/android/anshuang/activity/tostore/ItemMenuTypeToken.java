/*
 * Captures ArrayList<ItemMenuBean> as a fastjson TypeReference so ItemMenuHandler can parse the
 * menu result into a typed list.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ItemMenuBean;

import java.util.ArrayList;

/**
 * 
 *	服务下拉类别集合
 */
class ItemMenuTypeToken extends TypeReference<ArrayList<ItemMenuBean>> {

	final ItemMenuHandler parent;

	ItemMenuTypeToken(ItemMenuHandler parent) {
		this.parent = parent;
	}
}

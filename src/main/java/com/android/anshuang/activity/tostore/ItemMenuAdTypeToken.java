/*
 * Captures List<ItemMenuAdBean> as a fastjson TypeReference so ItemMenuAdHandler can parse the
 * result string into a typed list.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ItemMenuAdBean;

import java.util.List;

/***
 * 服务下拉类别集合
 *
 *
 */
class ItemMenuAdTypeToken extends TypeReference<List<ItemMenuAdBean>> {

	final ItemMenuAdHandler parent;

	ItemMenuAdTypeToken(ItemMenuAdHandler parent) {
		this.parent = parent;
	}
}

/*
 * Fastjson TypeReference capturing List<Store>, so that CollectListResponseHandler parses the
 * result into typed stores.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class CollectStoreListType extends TypeReference<List<Store>> {
	final CollectListResponseHandler handler;
	CollectStoreListType(CollectListResponseHandler handler) {
		this.handler = handler;
	}
}

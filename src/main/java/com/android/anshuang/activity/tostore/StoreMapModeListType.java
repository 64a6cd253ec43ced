/*
 * A fastjson TypeReference that keeps the List<Store> type and holds the StoreMapModeActivity
 * passed to its constructor.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Store;

import java.util.List;

class StoreMapModeListType extends TypeReference<List<Store>> {
	final StoreMapModeActivity activity;
	
	StoreMapModeListType(StoreMapModeActivity activity){
		this.activity = activity;
	}
}

/*
 * Fastjson type token for List<Area>, letting JsonUtil.parseJson return typed areas for
 * StoreAreaLoadHandler.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Area;

import java.util.List;

class AreaListTypeToken extends TypeReference<List<Area>> {
	final StoreAreaLoadHandler outerHandler;
	
	AreaListTypeToken(StoreAreaLoadHandler handler){
		this.outerHandler = handler;
	}
}

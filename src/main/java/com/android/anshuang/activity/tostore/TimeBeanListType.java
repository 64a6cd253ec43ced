/*
 * Type token that parses the reloaded time result into a List of TimeBean for
 * TimeTableReloadHandler.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.TimeBean;

import java.util.List;

/**
 * 时间段列表的解析类型
 */
class TimeBeanListType extends TypeReference<List<TimeBean>> {
	
	final TimeTableReloadHandler owner;

	TimeBeanListType(TimeTableReloadHandler owner) {
		this.owner = owner;
	}

}

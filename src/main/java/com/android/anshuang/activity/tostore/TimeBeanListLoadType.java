/*
 * Type token that parses the time result for TimeTableAdapterHandler into a List of TimeBean.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.TimeBean;

import java.util.List;

/**
 * 时间段列表的解析类型
 */
class TimeBeanListLoadType extends TypeReference<List<TimeBean>> {
	
	final TimeTableAdapterHandler owner;

	TimeBeanListLoadType(TimeTableAdapterHandler owner) {
		this.owner = owner;
	}
}

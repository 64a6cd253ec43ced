/*
 * Type token that lets the JSON parser build a List of DateBean, keeping the generic element type
 * at runtime.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.DateBean;

import java.util.List;

/**
 * 日期列表的解析类型
 */
class DateBeanListType extends TypeReference<List<DateBean>> {
	
	final TimeTableLoadHandler owner;

	DateBeanListType(TimeTableLoadHandler owner) {
		this.owner = owner;
	}

}

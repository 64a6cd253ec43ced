/*
 * A fastjson TypeReference that keeps the List<TimeBean> type for TimeListHandler's parse.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.TimeBean;

import java.util.List;

class TimeBeanListType extends TypeReference<List<TimeBean>> {
}

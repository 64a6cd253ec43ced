/*
 * A fastjson TypeReference that keeps the List<DateBean> type for DateListHandler's parse.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.DateBean;

import java.util.List;

class DateBeanListType extends TypeReference<List<DateBean>> {
}

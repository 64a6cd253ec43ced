/*
 * Fastjson TypeReference that captures the generic List<DateBean> type, which a plain Class
 * literal cannot carry, so the date reply parses into typed beans.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.DateBean;

import java.util.List;

class DateListType extends TypeReference<List<DateBean>> {
    final TimeTableDateResponseHandler parent;

    DateListType(TimeTableDateResponseHandler timetabledateresponsehandler) {
        parent = timetabledateresponsehandler;
    }
}

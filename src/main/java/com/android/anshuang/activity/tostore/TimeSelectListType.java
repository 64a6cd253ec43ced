/*
 * Fastjson TypeReference that captures the generic List<TimeBean> type, which a plain Class
 * literal cannot carry, so TimeSelectResponseHandler gets typed time beans.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.TimeBean;

import java.util.List;

class TimeSelectListType extends TypeReference<List<TimeBean>> {
    final TimeSelectResponseHandler parent;

    TimeSelectListType(TimeSelectResponseHandler timeselectresponsehandler) {
        parent = timeselectresponsehandler;
    }
}

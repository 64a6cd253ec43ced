/*
 * Fastjson TypeReference that captures the generic List<TimeBean> type, which a plain Class
 * literal cannot carry, so TimeFetchResponseHandler gets typed time beans.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.TimeBean;

import java.util.List;

class TimeFetchListType extends TypeReference<List<TimeBean>> {
    final TimeFetchResponseHandler parent;

    TimeFetchListType(TimeFetchResponseHandler timefetchresponsehandler) {
        parent = timefetchresponsehandler;
    }
}

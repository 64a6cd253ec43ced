/*
 * Fastjson TypeReference that captures the generic List<TimeBean> type, which a plain Class
 * literal cannot carry, so TimeAdapterResponseHandler gets typed time beans.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.TimeBean;

import java.util.List;

class TimeAdapterListType extends TypeReference<List<TimeBean>> {
    final TimeAdapterResponseHandler parent;

    TimeAdapterListType(TimeAdapterResponseHandler timeadapterresponsehandler) {
        parent = timeadapterresponsehandler;
    }
}

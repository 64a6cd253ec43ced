/*
 * A fastjson type token so the service items reply parses as an ArrayList of service item beans
 * with the element type kept.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.BodyRunnerServiceItemBean;

import java.util.ArrayList;

class ServiceItemListType extends
    TypeReference<ArrayList<BodyRunnerServiceItemBean>>
{
    
    final ServiceItemsHandler handler;
    
    ServiceItemListType(ServiceItemsHandler handler)
    {
        this.handler = handler;
    }
}

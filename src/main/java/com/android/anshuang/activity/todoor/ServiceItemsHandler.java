/*
 * Handles the service items reply on the masseur page by storing the parsed items on the activity
 * and then having the activity bind the masseur detail.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

class ServiceItemsHandler extends BaseResponseHandler
{
    final BodyRunnerDetailActivity activity;
    
    ServiceItemsHandler(BodyRunnerDetailActivity activity, Context context,
        boolean cancel)
    {
        super(context, cancel);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null)
        {
            String code = response.getCode();
            if ("1".equals(code))
            {
                activity.serviceItems = JsonUtil.parseJson(activity,
                    response.getResult(),
                    new ServiceItemListType(this));
                // Binding happens when the items parsed or when the server answers code "2", so
                // the detail still shows without items. A null parse under code "1" binds nothing.
                if (activity.serviceItems != null)
                {
                    activity.bindMasseurDetail();
                }
            }
            else if ("2".equals(code))
            {
                activity.bindMasseurDetail();
            }
        }
    }
}

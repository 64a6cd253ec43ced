/*
 * Handles the detail reply for the masseur page. On code "1" it stores the parsed detail bean on
 * the activity and, only if parsing succeeded, asks the activity to load service items, which
 * continues the page's loading chain. On code "2" it only logs the tip.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class BodyRunnerDetailHandler extends BaseResponseHandler
{
    final BodyRunnerDetailActivity activity;
    
    BodyRunnerDetailHandler(BodyRunnerDetailActivity activity, Context context,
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
                activity.masseurDetail = JsonUtil.parseJson(activity,
                    response.getResult(),
                    BodyRunnerDetailBean.class);
                // A null bean ends the chain here: loadServiceItems is not called, so
                // ServiceItemsHandler never runs and bindMasseurDetail is never reached from this
                // path.
                if (activity.masseurDetail != null)
                {
                    activity.loadServiceItems();
                }
            }
            else if ("2".equals(code))
            {
                LogUtil.info("BodyRunnerDetailActivity", response.getTips());
            }
        }
    }
}

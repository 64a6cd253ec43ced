/*
 * Handles the reply to a statistics report from the masseur page. It logs success on code "1" or
 * the tip on code "2" and changes no state, so the user never sees the outcome.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class StatisticsHandler extends BaseResponseHandler
{
    final BodyRunnerDetailActivity activity;
    
    StatisticsHandler(BodyRunnerDetailActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        // A null envelope from JsonUtil is ignored without logging.
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null)
        {
            String code = response.getCode();
            if ("1".equals(code))
            {
                LogUtil.info("BodyRunnerDetailActivity", "统计成功!");
            }
            else if ("2".equals(code))
            {
                LogUtil.info("BodyRunnerDetailActivity",
                    "统计失败>>>>" + response.getTips());
            }
        }
    }
}

/*
 * Handles the reply to a favourite toggle on the masseur page. On success it flips the activity's
 * collect state between "0" and "1", swaps the icon and shows a toast. On code "2" it shows the
 * server's tip.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.R;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class CollectHandler extends BaseResponseHandler
{
    final BodyRunnerDetailActivity activity;
    
    CollectHandler(BodyRunnerDetailActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        LogUtil.info("BodyRunnerDetailActivity", content);
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null)
        {
            String code = response.getCode();
            if ("1".equals(code))
            {
                // The new state is derived from the local collectState, not from the reply, so
                // collectState must match what the server held before the request. Any value other
                // than "0" or "1" leaves the state, icon and toast untouched.
                if ("0".equals(activity.collectState))
                {
                    activity.collectState = "1";
                    activity.collectIcon.setImageResource(R.drawable.collected);
                    ToastUtil.show(activity, "收藏成功!");
                }
                else if ("1".equals(activity.collectState))
                {
                    activity.collectState = "0";
                    activity.collectIcon.setImageResource(R.drawable.collect_it);
                    ToastUtil.show(activity, "已取消收藏!");
                }
            }
            else if ("2".equals(code))
            {
                ToastUtil.show(activity, response.getTips());
            }
        }
    }
}

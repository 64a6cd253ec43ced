/*
 * Handles the order detail reply on the payment page. It logs the raw body, stores the parsed
 * detail on the activity and, when parsing succeeded, has the activity fill its views from it.
 * Code "2" only logs the tip.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ToDoorOrderDetailBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class OrderDetailHandler extends BaseResponseHandler
{
    final ToDoorPayOrderActivity activity;
    
    OrderDetailHandler(ToDoorPayOrderActivity activity, Context context, boolean cancel)
    {
        super(context, cancel);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        LogUtil.info("ToDoorPayOrderActivity", content);
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null)
        {
            String code = response.getCode();
            if ("1".equals(code))
            {
                activity.orderDetail = JsonUtil.parseJson(activity,
                    response.getResult(),
                    ToDoorOrderDetailBean.class);
                // orderDetail is assigned even when parsing yields null, so a failed parse
                // replaces any earlier detail that PayResultHandler later reads.
                if (activity.orderDetail != null)
                {
                    activity.fillOrderDetail();
                }
            }
            else if ("2".equals(code))
            {
                LogUtil.info("ToDoorPayOrderActivity", response.getTips());
            }
        }
    }
}

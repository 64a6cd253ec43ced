package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ToDoorOrderDetailBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 上门订单详情响应处理器
 */
class ToDoorOrderDetailHandler extends BaseResponseHandler {

    final MineToDoorOrderDetailActivity activity;

    ToDoorOrderDetailHandler(MineToDoorOrderDetailActivity activity, Context context, boolean pop) {
        super(context, pop);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtil.info("MineToDoorOrderDetailActivity", content);
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                // orderDetail is overwritten even when parsing fails, so a bad result leaves it
                // null and showOrderDetail is not called.
                activity.orderDetail = JsonUtil.parseJson(activity,
                        response.getResult(), ToDoorOrderDetailBean.class);
                if (activity.orderDetail != null) {
                    activity.showOrderDetail();
                }
            } else if ("2".equals(response.getCode())) {
                LogUtil.info("MineToDoorOrderDetailActivity", response.getTips());
            }
        }
    }
}

/*
 * Handles the server's answer to whether an on-site order may be cancelled. A blank body is
 * ignored. Code "1" opens the detail screen's confirm dialog, using the returned result text as
 * the message. Any other code, or a body that cannot be parsed, shows a cannot-cancel toast.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 订单取消检查的处理器
 */
class CancelOrderCheckHandler extends BaseResponseHandler {

    final MineToDoorOrderDetailActivity activity;
    private final long orderId;

    CancelOrderCheckHandler(MineToDoorOrderDetailActivity activity, Context context, boolean pop, long orderId) {
        super(context, pop);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtil.info("MineToDoorOrderDetailActivity", content);
        if (!CommonUtil.isBlank(content)) {
            Response response = JsonUtil.parseJson(activity, content, Response.class);
            if (response != null && "1".equals(response.getCode())) {
                // Dialog type 1 and the order id captured when this handler was built are passed
                // on together with the server's message.
                activity.showConfirmDialog(1, response.getResult(), "确定", orderId);
            } else {
                ToastUtil.show(activity, "当前订单不能取消!");
            }
        }
    }
}

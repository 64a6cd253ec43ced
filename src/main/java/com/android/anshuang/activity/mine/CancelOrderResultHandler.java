/*
 * Handles the reply to the actual cancellation of an on-site order. On code "1" it shows the
 * activity's resultMessage and closes the detail screen. On code "2" it shows the server's tip. A
 * blank or unparsable body, or any other code, does nothing.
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
 * 订单取消结果处理器
 */
class CancelOrderResultHandler extends BaseResponseHandler {

    final MineToDoorOrderDetailActivity activity;

    CancelOrderResultHandler(MineToDoorOrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtil.info("MineToDoorOrderDetailActivity", content);
        if (!CommonUtil.isBlank(content)) {
            Response response = JsonUtil.parseJson(activity, content, Response.class);
            if (response != null && "1".equals(response.getCode())) {
                // The toast text comes from the activity's resultMessage field, not from the
                // response, so that field is read at reply time.
                ToastUtil.show(activity, activity.resultMessage);
                activity.finish();
            } else if (response != null && ("2").equals(response.getCode())) {
                ToastUtil.show(activity, (response.getTips()));
            }
        }
    }
}

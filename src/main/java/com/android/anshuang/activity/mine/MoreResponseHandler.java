/*
 * Handles a reply for the more screen. On code "1" the result string is stored in the activity's
 * adValue field. On code "2" the server's tip is shown. Other codes or unparsable replies leave
 * adValue as it was.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 更多页面的网络请求响应处理器
 */
class MoreResponseHandler extends BaseResponseHandler {

    final MoreActivity activity;

    MoreResponseHandler(MoreActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response response = JsonUtil.parseJson(activity, responseString, Response.class);
        if (response != null) {
            if (("1").equals(response.getCode())) {
                activity.adValue = response.getResult();
            } else if (("2").equals(response.getCode())) {
                ToastUtil.show(activity, (response.getTips()));
            }
        }
    }
}

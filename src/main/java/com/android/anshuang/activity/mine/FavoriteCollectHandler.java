/*
 * Handles the reply to adding the order's therapist to favourites. The raw body is logged. Code
 * "1" shows a success toast and code "2" shows the server's tip. An unparsable body, or any other
 * code, produces no message.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 收藏推拿师的响应处理器
 */
class FavoriteCollectHandler extends BaseResponseHandler {
    final MineToDoorOrderDetailActivity activity;

    FavoriteCollectHandler(MineToDoorOrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtil.info("MineToDoorOrderDetailActivity", content);
        // Unlike the cancel handlers, this parse has no blank-body check in front of it; a null
        // parse result is simply skipped.
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null) {
            if (("1").equals(response.getCode())) {
                ToastUtil.show(activity, ("推拿师收藏成功!"));
            } else if (("2").equals(response.getCode())) {
                ToastUtil.show(activity, (response.getTips()));
            }
        }
    }
}

/*
 * Logs the reply to a request made from StoreDetailActivity. Code "1" logs a success line, and
 * code "2" logs a failure line with the tips. Nothing on the activity changes, and a null envelope
 * or any other code logs nothing.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class StoreDetailStatHandler extends BaseResponseHandler {
    final StoreDetailActivity activity;
    StoreDetailStatHandler(StoreDetailActivity activity,Context c) {
        super(c);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String c) {
        Response response = JsonUtil.parseJson(activity, c, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                LogUtil.info("StoreDetailActivity", "统计成功!");
            } else if ("2".equals(response.getCode())) {
                LogUtil.info("StoreDetailActivity", "统计失败>>>>" + response.getTips());
            }
        }
    }
}

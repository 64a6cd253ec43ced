/*
 * Saves the share link for StoreDetailActivity. On code "1", the result string is logged and
 * stored as shareUrl. On code "2", only the tips are logged.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class StoreDetailInfoHandler extends BaseResponseHandler {
    final StoreDetailActivity activity;
    StoreDetailInfoHandler(StoreDetailActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String c) {
        Response response = JsonUtil.parseJson(activity, c, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                LogUtil.info("StoreDetailActivity", response.getResult());
                // A null envelope or any other code leaves the earlier shareUrl in place.
                activity.shareUrl = response.getResult();
            } else if ("2".equals(response.getCode())) {
                LogUtil.info("StoreDetailActivity", response.getTips());
            }
        }
    }
}

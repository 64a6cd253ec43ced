/*
 * Handles the server reply to the fill-order check by parsing it into a Response, with the
 * activity as parse context. The reply updates no activity state or views.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

class FillOrderCheckResponseHandler extends BaseResponseHandler {

    final FillOrderActivity activity;

    FillOrderCheckResponseHandler(FillOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        Response checkResult = JsonUtil.parseJson(activity, result, Response.class);
        if (checkResult != null && !"1".equals(checkResult.getCode())) {
            "2".equals(checkResult.getCode());
        }
    }

}

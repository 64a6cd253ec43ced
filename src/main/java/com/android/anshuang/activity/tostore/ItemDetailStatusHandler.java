/*
 * Fetches the item's share link. On code "1" the result string is stored as the activity's
 * shareUrl. On code "2" the tip is logged and shareUrl keeps its previous value.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

//分享链接
class ItemDetailStatusHandler extends BaseResponseHandler {

    final ItemDetailActivity activity;

    ItemDetailStatusHandler(ItemDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        Response statusResult = JsonUtil.parseJson(activity.activity, result, Response.class);
        if (statusResult != null) {
            if ("1".equals(statusResult.getCode())) {
                LogUtil.info(ItemDetailActivity.TAG, statusResult.getResult());
                // The result is stored without parsing, so the result field itself must hold the
                // link text.
                activity.shareUrl = statusResult.getResult();
            } else if ("2".equals(statusResult.getCode())) {
                LogUtil.info(ItemDetailActivity.TAG, statusResult.getTips());
            }
        }
    }

}

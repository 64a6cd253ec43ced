/*
 * Second step of loading the item detail page: parses the store image list, then has the activity
 * bind the detail view. Code "1" stores the images and binds only if they parse; code "2" binds
 * without new images. onFinish hides the loading view after the base handler's finish step.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

//门店图片
class ItemDetailImagesHandler extends BaseResponseHandler {

    final ItemDetailActivity activity;

    ItemDetailImagesHandler(ItemDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        LogUtil.info(ItemDetailActivity.TAG, result);
        Response imagesResult = JsonUtil.parseJson(activity.activity, result, Response.class);
        if (imagesResult != null) {
            if ("1".equals(imagesResult.getCode())) {
                // storeImages is assigned even when parsing gives null, which replaces any earlier
                // list.
                activity.storeImages = JsonUtil.parseJson(activity.activity, imagesResult.getResult(), new StoreImgListTypeToken(this));
                if (activity.storeImages != null) {
                    try {
                        // bindItemDetail can throw UnsupportedEncodingException. That exception is
                        // only printed, so the page stays unbound in that case.
                        activity.bindItemDetail();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("2".equals(imagesResult.getCode())) {
                try {
                    activity.bindItemDetail();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}

/*
 * Handles the server's reply to an avatar upload on the personal info screen. On code "1" it saves
 * the new avatar value to preferences, decodes it from Base64 into a bitmap and shows it in the
 * avatar view. On code "2" it shows the server's tip. Replies that cannot be parsed, or that carry
 * any other code, change nothing.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.anshuang.bean.UpdateInfoResult;
import com.android.anshuang.util.Base64Util;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 头像上传监听器
 */
class AvatarUploadHandler extends BaseResponseHandler {

    final PersonInfoActivity activity;
    /**
     * Value sent with the upload; it is stored as userHeadImg only after the server answers "1".
     */
    private final String avatarUrl;

    AvatarUploadHandler(PersonInfoActivity activity, Context context, boolean pop, String tipMessage, String avatarUrl) {
        super(context, pop, tipMessage);
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        UpdateInfoResult response = JsonUtil.parseJson(activity, responseString, UpdateInfoResult.class);
        if (response != null) {
            if (("1").equals(response.getCode())) {
                //登录类型不为"1"时才记录本地头像标记
                if (!"1".equals((String) SpUtil.get(activity, "loginType", "1"))) {
                    // Only reached when loginType is not "1"; a missing loginType reads as "1", so
                    // in that case no local avatar flag is set.
                    SpUtil.put(activity, "hasLocalHeadImg", true);
                }
                SpUtil.put(activity, "userHeadImg", avatarUrl);
                // The value is read back from preferences and Base64-decoded, so it has to hold
                // encoded image bytes for the view to show a picture.
                byte[] bytes = Base64Util.decodeToBytes(((String) SpUtil.get(activity, "userHeadImg", "")));
                //解码出Bitmap对象
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                activity.avatarImage.setImageBitmap(bitmap);
                ToastUtil.show(activity, "头像修改成功!");
            } else if (("2").equals(response.getCode())) {
                ToastUtil.show(activity, (response.getTips()));
            }
        }
    }
}

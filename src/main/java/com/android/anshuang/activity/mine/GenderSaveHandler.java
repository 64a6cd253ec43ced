/*
 * Handles the reply to a gender change on the personal info screen. On code "1" it stores the
 * gender as a string in preferences, updates the gender buttons with that same string and shows a
 * toast. On code "2" it shows the server's tip.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.UpdateInfoResult;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 性别修改的监听器
 */
class GenderSaveHandler extends BaseResponseHandler {

    final PersonInfoActivity activity;
    /**
     * Gender value that was sent; it is applied locally only on code "1", for example 2 is saved
     * and passed on as "2".
     */
    private final int gender;

    GenderSaveHandler(PersonInfoActivity activity, Context context, int gender) {
        super(context);
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        UpdateInfoResult response = JsonUtil.parseJson(activity, responseString, UpdateInfoResult.class);
        if (response != null) {
            if (("1").equals(response.getCode())) {
                SpUtil.put(activity, "gender", String.valueOf(gender));
                activity.updateGenderButtons(String.valueOf(gender));
                ToastUtil.show(activity, "性别修改成功!");
            } else if (("2").equals(response.getCode())) {
                ToastUtil.show(activity, (response.getTips()));
            }
        }
    }
}

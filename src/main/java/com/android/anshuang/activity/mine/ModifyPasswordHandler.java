/*
 * Handles the reply to a password change. On code "1" it shows a toast, stores the MD5 of the new
 * password as userpwd and closes the screen. On code "2" it shows the server's tip. Other or
 * unparsable replies do nothing.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 密码修改
 */
class ModifyPasswordHandler extends BaseResponseHandler {
    final ModifyMinePassword activity;
    /**
     * New password as entered; only its MD5 hash is written to preferences, and only after the
     * server accepts the change.
     */
    private final String password;

    ModifyPasswordHandler(ModifyMinePassword activity, Context context, boolean pop, String tipMessage, String password) {
        super(context, pop, tipMessage);
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response response = JsonUtil.parseJson(activity, responseString, Response.class);
        if (response != null) {
            if (("1").equals(response.getCode())) {
                ToastUtil.show(activity, "密码修改成功!");
                SpUtil.put(activity, "userpwd", CommonUtil.md5(password));
                activity.finish();
            } else if (("2").equals(response.getCode())) {
                ToastUtil.show(activity, (response.getTips()));
            }
        }
    }
}

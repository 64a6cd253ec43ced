/*
 * Handles the reply to a nickname change. On code "1" it saves the nickname in preferences and
 * returns it to the caller as the nickName extra with RESULT_OK. It then shows a toast and closes
 * the screen. On code "2" it shows the server's tip.
 */
package com.android.anshuang.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.anshuang.bean.UpdateInfoResult;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 昵称保存的监听器
 */
class NicknameSaveHandler extends BaseResponseHandler {

    final ModifyNicknameActivity activity;
    private final String nickname;

    NicknameSaveHandler(ModifyNicknameActivity activity, Context context, String nickname) {
        super(context);
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        UpdateInfoResult response = JsonUtil.parseJson(activity, responseString, UpdateInfoResult.class);
        if (response != null) {
            if (("1").equals(response.getCode())) {
                // The result is set before finish, so a caller that started this screen for a
                // result receives the new nickname.
                Intent intent = new Intent(activity, PersonInfoActivity.class);
                intent.putExtra("nickName", nickname);
                SpUtil.put(activity, "nickName", nickname);
                activity.setResult(Activity.RESULT_OK, intent);
                ToastUtil.show(activity, "昵称修改成功!");
                activity.finish();
            } else if (("2").equals(response.getCode())) {
                ToastUtil.show(activity, (response.getTips()));
            }
        }
    }
}

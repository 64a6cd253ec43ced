/*
 * Handles the reply to a signature change. On code "1" it stores the signature under userSignature
 * and returns it as the signature extra with RESULT_OK. It then shows a toast and closes the
 * screen. On code "2" it shows the server's tip.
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
 * 签名保存的监听器
 */
class SignatureSaveHandler extends BaseResponseHandler {

    final ModifySignatureActivity activity;
    private final String signature;

    SignatureSaveHandler(ModifySignatureActivity activity, Context context, String signature) {
        super(context);
        this.activity = activity;
        this.signature = signature;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        UpdateInfoResult response = JsonUtil.parseJson(activity, responseString, UpdateInfoResult.class);
        if (response != null) {
            if (("1").equals(response.getCode())) {
                Intent intent = new Intent(activity, PersonInfoActivity.class);
                intent.putExtra("signature", signature);
                SpUtil.put(activity, "userSignature", signature);
                // The result is set before finish, so a caller that started this screen for a
                // result can read the new signature; the extra is named signature while the
                // preference key is userSignature.
                activity.setResult(Activity.RESULT_OK, intent);
                ToastUtil.show(activity, "个性签名修改成功!");
                activity.finish();
            } else if (("2").equals(response.getCode())) {
                ToastUtil.show(activity, (response.getTips()));
            }
        }
    }
}

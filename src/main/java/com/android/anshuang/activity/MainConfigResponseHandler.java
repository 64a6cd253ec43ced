/*
 * Reloads the app-wide main config from a server reply for MainActivity. The body is first parsed
 * as a Response envelope, and only code "1" leads to a second parse of the same body as a
 * MainConfigBean, stored in AppConfig.mainConfig. After that, activity.areaCallback.onReset runs
 * only if both the config and the callback are non-null. Any other code, or a body that fails to
 * parse as a Response, leaves AppConfig.mainConfig untouched.
 */
package com.android.anshuang.activity;

import android.content.Context;

import com.android.anshuang.bean.MainConfigBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

class MainConfigResponseHandler extends BaseResponseHandler {
	final MainActivity activity;

    MainConfigResponseHandler(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Response response = JsonUtil.parseJson(activity, content,
                Response.class);
        if (response != null) {
            String code = response.getCode();
            // 成功
            if ("1".equals(code)) {
                AppConfig.mainConfig = JsonUtil.parseJson(activity, content,
                        MainConfigBean.class);
                if (AppConfig.mainConfig == null || activity.areaCallback == null) {
                } else {
                    activity.areaCallback.onReset();
                }
            } 
            // 错误
            else if ("2".equals(code)) {
            }
        }
    }
}

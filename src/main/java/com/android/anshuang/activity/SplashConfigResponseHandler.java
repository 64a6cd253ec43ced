/*
 * Handles the splash screen's main-config reply with a cached fallback. On success the body is
 * parsed into AppConfig.mainConfig. When that parse gives a non-null config, the body is saved
 * Base64-encoded in preferences under LAST_MAIN_CONFIG. On failure the saved body is decoded and
 * parsed instead, so a config saved on an earlier run can survive a network error.
 */
package com.android.anshuang.activity;

import android.content.Context;

import com.android.anshuang.bean.MainConfigBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.Base64Util;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SpUtil;

import org.apache.http.Header;

class SplashConfigResponseHandler extends BaseResponseHandler {
	final SplashActivity activity;

    SplashConfigResponseHandler(SplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtil.info("SplashActivity", content);
        AppConfig.mainConfig = JsonUtil.parseJson(activity, content, MainConfigBean.class);
        // The raw body is cached only when parsing produced a mainConfig. onFailure reads it back
        // from here.
        if (AppConfig.mainConfig != null) {
            SpUtil.put(activity, AppConfig.LAST_MAIN_CONFIG, Base64Util.encodeString(content));
        }
    }

    // 请求失败时使用上次缓存的配置
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // super.onFailure runs first, so the base handler's own failure handling happens before
        // the cached config is restored.
        super.onFailure(statusCode, headers, responseBody, error);
        String content = Base64Util.decodeToString((String) SpUtil.get(activity, AppConfig.LAST_MAIN_CONFIG, ""));
        AppConfig.mainConfig = JsonUtil.parseJson(activity, content, MainConfigBean.class);
    }
}

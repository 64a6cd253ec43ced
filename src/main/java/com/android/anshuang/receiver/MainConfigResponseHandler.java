/*
 * Handles the text response to the main-config POST that NetConnChangeReceiver sends. It logs the
 * body, parses it into a MainConfigBean and stores the result in the shared static
 * AppConfig.mainConfig, which the receiver checks before it asks again.
 */
package com.android.anshuang.receiver;

import android.content.Context;

import com.android.anshuang.bean.MainConfigBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class MainConfigResponseHandler extends BaseResponseHandler {

    private final NetConnChangeReceiver receiver;

    MainConfigResponseHandler(NetConnChangeReceiver receiver, Context context) {
        super(context);
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String response) {
        LogUtil.info("NetConnChangeReceiver", response);
        try {
            // JsonUtil returns null instead of throwing when the body cannot be parsed, so such a
            // response stores null here and the receiver requests again on a later connected
            // broadcast.
            AppConfig.mainConfig = JsonUtil.parseJson(this.receiver.context, response, MainConfigBean.class);
            if(AppConfig.mainConfig != null) {
                LogUtil.info("NetConnChangeReceiver", AppConfig.mainConfig.getCode());
            }
        } catch (Exception e) {
            ToastUtil.show(this.receiver.context, "网络错误，请稍后再试!");
        }
    };

}

/*
 * On each connectivity broadcast, keeps the delivered Context and, if the device is online and no
 * usable main configuration is held, posts device details to the config endpoint.
 * MainConfigResponseHandler then reads that same context and fills AppConfig.mainConfig.
 */
package com.android.anshuang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.NetworkUtil;
import com.android.anshuang.util.SignUtil;

/**
 * 网络变化广播接收器
 */
public class NetConnChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "NetConnChangeReceiver";

    /**
     * Written on every onReceive and read both by requestMainConfig and by
     * MainConfigResponseHandler, so it must be set before a request is built.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        // A config whose result list is null counts as missing, so a response that parsed but
        // carried no result leads to another request on the next broadcast.
        if(isNetworkConnected && (AppConfig.mainConfig == null || AppConfig.mainConfig.getResult() == null)) {
            requestMainConfig();
        }

    }

    private void requestMainConfig() {
        RequestParams params = new RequestParams();
        params.put("appSecret", "YOUR_APP_SECRET");
        params.put("uuid", "2000");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.put("version", SignUtil.getVersionName(context));
        params.put("phoneType", "1");
        // Screen width and height are sent in pixels, taken from the receiving context's
        // resources.
        params.put("width", String.valueOf(metrics.widthPixels));
        params.put("height", String.valueOf(metrics.heightPixels));
        params.put("cityCode", AppConfig.DEFAULT_CITY);
        HttpManager.getHttpClient().post("https://config.example/icode/mainConfig", params, new MainConfigResponseHandler(this, context));
    }

}

/*
 * Handler for MainActivity that runs on the looper of the thread that creates it. Message 0 shows
 * AppConfig.city in the city selector and marks the activity located unless the stored address
 * equals the location-failure text. Message 1 rebinds the views of the current tab.
 */
package com.android.anshuang.activity;

import android.os.Handler;
import android.os.Message;

import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.LogUtil;

class MainActivityHandler extends Handler {
	final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
        case 0:
            String cityName = AppConfig.city;
            if (!CommonUtil.isBlank(cityName) && cityName.endsWith("市")) {
                // Drops one trailing city-suffix character, so "北京市" is shown as "北京".
                cityName = cityName.substring(0, cityName.length() - 1);
            }
            activity.citySelectText.setText(cityName);
            if (!"定位失败".equals(AppConfig.locationAddress)) {
                activity.located = true;
            }
            LogUtil.info("MainActivity", "REFRESH_MY_ADDRESS_CITY");
            break;
        case 1:
            activity.bindTabViews(activity.currentTab);
        }
    }
}

/*
 * Handler on the creating thread's looper that builds the city list when it receives what = 0, as
 * sent by CityListResponseHandler. Other codes are ignored.
 */
package com.android.anshuang.activity.tostore;

import android.os.Handler;
import android.os.Message;

class CityListHandler extends Handler {

    final CityListActivity activity;

    CityListHandler(CityListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://生成城市列表
                activity.buildCityList();
                break;
        }
    }

}

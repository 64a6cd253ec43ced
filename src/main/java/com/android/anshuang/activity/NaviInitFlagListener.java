/*
 * Navigation init listener that only sets activity.naviInitSuccess to true on success. Start,
 * failure and the auth result are ignored, so a failure leaves the flag unchanged.
 */
package com.android.anshuang.activity;

import com.baidu.navisdk.adapter.BaiduNaviManager;

class NaviInitFlagListener implements BaiduNaviManager.NaviInitListener {
	final MainActivity activity;

    NaviInitFlagListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void initSuccess() {
        activity.naviInitSuccess = true;
    }

    public void initStart() {
    }

    public void initFailed() {
    }

    @Override
    public void onAuthResult(int arg0, String arg1) {
    }
}

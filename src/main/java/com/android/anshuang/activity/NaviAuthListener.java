/*
 * Navigation init listener that turns the key-check status into activity.authResultMessage: 0
 * means success, and any other status means failure with the SDK's text appended. It then logs
 * that message through NaviAuthLogRunnable on the UI thread, and the init callbacks only write log
 * lines.
 */
package com.android.anshuang.activity;

import com.android.anshuang.util.LogUtil;
import com.baidu.navisdk.adapter.BaiduNaviManager;

class NaviAuthListener implements BaiduNaviManager.NaviInitListener {
	final MainActivity activity;

    NaviAuthListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAuthResult(int status, String msg) {
        if (0 == status) {
            activity.authResultMessage = "key校验成功!";
        } else {
            activity.authResultMessage = "key校验失败, " + msg;
        }
        activity.runOnUiThread(new NaviAuthLogRunnable(this));
    }

    public void initSuccess() {
        LogUtil.info("MainActivity", "百度导航引擎初始化成功");
    }

    public void initStart() {
        LogUtil.info("MainActivity", "百度导航引擎初始化开始");
    }

    public void initFailed() {
        LogUtil.info("MainActivity", "百度导航引擎初始化失败");
    }
}

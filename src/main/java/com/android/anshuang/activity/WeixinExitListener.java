/*
 * Listener for a social sign-out request that logs the returned status, and logs a success message
 * only when that status is 200. onStart does nothing, and no other status is acted on.
 */
package com.android.anshuang.activity;

import com.android.anshuang.util.LogUtil;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeixinExitListener implements SocializeListeners.SocializeClientListener {
	final MainActivity activity;

    WeixinExitListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, SocializeEntity entity) {
        LogUtil.info("MainActivity", "status = " + status);
        if (200 == status) {
            LogUtil.info("MainActivity", "微信退出成功!");
        } 
    }
}

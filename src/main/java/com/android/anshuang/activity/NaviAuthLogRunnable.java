/*
 * Logs MainActivity's authResultMessage when run, reading the field at run time, so it logs
 * whatever value is current then.
 */
package com.android.anshuang.activity;

import com.android.anshuang.util.LogUtil;

class NaviAuthLogRunnable implements Runnable {
	final NaviAuthListener listener;

    NaviAuthLogRunnable(NaviAuthListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        LogUtil.info("MainActivity", listener.activity.authResultMessage);
    }
}

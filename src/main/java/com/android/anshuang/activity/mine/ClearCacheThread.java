/*
 * Thread whose only job is to post a ClearCacheRunnable to the more screen's handler, so the
 * clearing itself runs on that handler's thread.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;

/**
 * 清理缓存的线程
 */
class ClearCacheThread extends Thread {

    private final AlertDialog dialog;
    final ClearCacheClickListener listener;

    ClearCacheThread(ClearCacheClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        listener.activity.handler.post(new ClearCacheRunnable(this, dialog));
    }
}

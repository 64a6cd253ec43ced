/*
 * Confirm button of the clear-cache dialog: each click starts a new ClearCacheThread, which hands
 * the dialog and the clearing work on to the activity's handler.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

/**
 * 确认清理缓存的监听器
 */
class ClearCacheClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final MoreActivity activity;

    ClearCacheClickListener(MoreActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //新建线程执行缓存清理
        new ClearCacheThread(this, dialog).start();
    }
}

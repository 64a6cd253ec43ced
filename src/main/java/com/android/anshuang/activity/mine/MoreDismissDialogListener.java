/*
 * Cancel button of the clear-cache confirm dialog: it only cancels the dialog, so no cache is
 * cleared.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭清理缓存确认对话框的监听器
 */
class MoreDismissDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final MoreActivity activity;

    MoreDismissDialogListener(MoreActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

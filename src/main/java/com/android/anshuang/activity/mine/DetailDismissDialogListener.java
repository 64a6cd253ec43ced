/*
 * Button handler that only cancels the dialog it was built with, closing it without acting on the
 * order detail screen.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框的监听器
 */
class DetailDismissDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final MineToDoorOrderDetailActivity activity;

    DetailDismissDialogListener(MineToDoorOrderDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

/*
 * Button handler that only cancels the dialog it was given on the personal info screen, leaving
 * everything else unchanged.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框的监听器
 */
class PersonInfoDismissDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final PersonInfoActivity activity;

    PersonInfoDismissDialogListener(PersonInfoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

/*
 * Click listener for a TimeTableActivity dialog's cancel button: on click it only cancels the
 * AlertDialog it was built with and leaves the activity as it is.
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final TimeTableActivity activity;
    private final AlertDialog dialog;

    CancelDialogClickListener(TimeTableActivity timetableactivity, AlertDialog alertdialog) {
        activity = timetableactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();// 关闭弹出框
    }
}

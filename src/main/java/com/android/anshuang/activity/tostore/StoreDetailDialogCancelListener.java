/*
 * Click listener that cancels the AlertDialog it was built with. The activity reference is kept,
 * but the click only touches the dialog.
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.view.View;

class StoreDetailDialogCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final StoreDetailActivity activity;
    StoreDetailDialogCancelListener(StoreDetailActivity storeDetailActivity, AlertDialog dialog) {
        this.activity = storeDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}

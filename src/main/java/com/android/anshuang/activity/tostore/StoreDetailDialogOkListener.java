/*
 * Holds the dialog and the number that StoreDetailActivity passes in. A click cancels the dialog
 * before starting ACTION_DIAL, so the dialog is already closed when the dialer opens with the
 * number after "tel:".
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打门店电话的确认按钮：关闭对话框并打开拨号界面
 */
class StoreDetailDialogOkListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final String phoneNum;
    final StoreDetailActivity activity;
    StoreDetailDialogOkListener(StoreDetailActivity storeDetailActivity, AlertDialog dialog, String phoneNum) {
        this.activity = storeDetailActivity;
        this.dialog = dialog;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
    }
}

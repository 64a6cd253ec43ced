/*
 * Confirm button of the order detail dialog: it cancels the dialog first, then passes the stored
 * status code and order id to the activity's handleOrder.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

/**
 * 带状态码的取消订单的监听器
 */
class ConfirmCancelClickListener2 implements View.OnClickListener {

    private final long orderId;
    private final AlertDialog dialog;
    private final int status;
    final MineToDoorOrderDetailActivity activity;

    ConfirmCancelClickListener2(MineToDoorOrderDetailActivity activity, AlertDialog dialog, int status, long orderId) {
        this.activity = activity;
        this.dialog = dialog;
        this.status = status;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        activity.handleOrder(status, orderId);
    }
}

/*
 * Confirm button handler for an order dialog: it closes the dialog, then asks the activity to act
 * on the order.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
  final MineOrderDetailActivity activity;
  private final AlertDialog dialog;
  private final long orderId;
  private final int position;

  ConfirmCancelClickListener(MineOrderDetailActivity paramMineOrderDetailActivity, AlertDialog paramAlertDialog, int paramInt, long paramLong) {
    this.activity = paramMineOrderDetailActivity;
    this.dialog = paramAlertDialog;
    this.position = paramInt;
    // The constructor takes the int position before the long id, so callers must pass them in that
    // order.
    this.orderId = paramLong;
  }

  @Override
  public void onClick(View paramView) {
    // The dialog is cancelled before operateOrder runs, so it is already gone whatever that call
    // goes on to show.
    this.dialog.cancel();
    activity.operateOrder(this.position, this.orderId);
  }
}

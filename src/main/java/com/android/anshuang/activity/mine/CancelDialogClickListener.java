/*
 * Click handler that cancels the AlertDialog it was built with and does nothing else.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
  private final AlertDialog dialog;

  CancelDialogClickListener(MineOrderDetailActivity paramMineOrderDetailActivity, AlertDialog paramAlertDialog) {
    this.dialog = paramAlertDialog;
  }

  @Override
  public void onClick(View paramView) {
    this.dialog.cancel();
  }
}

package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirm button of the call dialog: closes it and opens the dialer with the shop's number.
 */
class CallConfirmClickListener implements View.OnClickListener {
  final MineOrderDetailActivity activity;
  private final AlertDialog dialog;
  private final String phone;

  CallConfirmClickListener(MineOrderDetailActivity paramMineOrderDetailActivity, AlertDialog paramAlertDialog, String paramString) {
    this.activity = paramMineOrderDetailActivity;
    this.dialog = paramAlertDialog;
    this.phone = paramString;
  }

  @Override
  public void onClick(View paramView) {
    this.dialog.cancel();
    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phone)));
  }
}

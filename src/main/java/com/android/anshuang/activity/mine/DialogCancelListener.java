/*
 * Click listener for RechargeActivity that cancels the AlertDialog supplied at construction when
 * its view is clicked.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener
  implements View.OnClickListener
{
  final RechargeActivity activity;
  private final AlertDialog dialog;

  DialogCancelListener(RechargeActivity paramRechargeActivity, AlertDialog paramAlertDialog)
  {
    this.activity = paramRechargeActivity;
    this.dialog = paramAlertDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    // cancel() runs the dialog's cancel listener, if one is set, and dismisses the dialog.
    this.dialog.cancel();
  }
}

/*
 * Dismiss button of a RechargeActivity dialog. A click cancels the dialog and starts nothing else.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

class RechargeDismissListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final RechargeActivity activity;

	RechargeDismissListener(RechargeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}

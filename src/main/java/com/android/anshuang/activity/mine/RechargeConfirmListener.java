/*
 * Confirm button of a RechargeActivity dialog. It cancels the dialog, then starts an ACTION_DIAL
 * intent with the "tel:" URI from the activity.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系客服：打开拨号界面
 */
class RechargeConfirmListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final RechargeActivity activity;

	RechargeConfirmListener(RechargeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
	}
}

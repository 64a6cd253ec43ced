/*
 * Confirm button of ItemDetailActivity's call dialog. It cancels the dialog, then starts
 * ACTION_DIAL with "tel:" followed by the stored number, which opens the dialer without placing
 * the call.
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打商家电话的确认按钮监听
 */
class CallConfirmListener implements View.OnClickListener {

	final ItemDetailActivity activity;
	private final AlertDialog dialog;
	private final String tel;

	CallConfirmListener(ItemDetailActivity activity, AlertDialog dialog, String tel) {
		this.activity = activity;
		this.dialog = dialog;
		this.tel = tel;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}
}

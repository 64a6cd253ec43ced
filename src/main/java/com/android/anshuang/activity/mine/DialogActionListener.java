/*
 * Listener for a dialog's confirm button. It closes the dialog first, then asks
 * MineCollectActivity to cancel the collection named by the two strings captured when the dialog
 * was built.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

class DialogActionListener implements View.OnClickListener {
	final MineCollectActivity activity;
	private final AlertDialog dialog;
	private final String firstArg;
	private final String secondArg;

	DialogActionListener(MineCollectActivity mineCollectActivity,
			AlertDialog alertDialog, String s, String s1) {
		activity = mineCollectActivity;
		dialog = alertDialog;
		firstArg = s;
		secondArg = s1;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		activity.cancelCollect(firstArg, secondArg);
	}
}

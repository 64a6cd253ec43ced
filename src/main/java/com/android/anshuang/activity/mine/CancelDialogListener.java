/*
 * Listener for a dialog's cancel button. It only cancels the AlertDialog and leaves the collection
 * untouched, unlike DialogActionListener, which also calls cancelCollect.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final MineCollectActivity activity;
	private final AlertDialog dialog;

	CancelDialogListener(MineCollectActivity mineCollectActivity,
			AlertDialog alertDialog) {
		activity = mineCollectActivity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}

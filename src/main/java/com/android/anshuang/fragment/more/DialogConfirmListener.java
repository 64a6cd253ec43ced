/*
 * Handles the confirm button of the clear-cache dialog. It dismisses the dialog first, then starts
 * a CacheClearThread, which reaches the fragment through this listener's fragment field.
 */
package com.android.anshuang.fragment.more;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogConfirmListener implements OnClickListener {
	DialogConfirmListener(MoreFragment moreFragment, AlertDialog dialog) {
		this.fragment = moreFragment;
		this.dialog = dialog;
	}

	final MoreFragment fragment;
	private final AlertDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		new CacheClearThread(this).start();
	}
}

/*
 * Closes the clear-cache confirmation dialog from MoreFragment.showClearCacheDialog by calling
 * cancel(), so nothing is cleared.
 */
package com.android.anshuang.fragment.more;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogCancelListener implements OnClickListener {
	DialogCancelListener(MoreFragment moreFragment, AlertDialog dialog) {
		this.fragment = moreFragment;
		this.dialog = dialog;
	}

	final MoreFragment fragment;
	private final AlertDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}

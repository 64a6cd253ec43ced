/*
 * Dismisses the order confirmation dialog built by OrderAdapter.showDialog when its cancel button
 * is tapped, without sending any order request.
 */
package com.android.anshuang.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogClickListener implements OnClickListener {
	final OrderAdapter adapter;
	private final AlertDialog dialog;

	CancelDialogClickListener(OrderAdapter adapter, AlertDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}

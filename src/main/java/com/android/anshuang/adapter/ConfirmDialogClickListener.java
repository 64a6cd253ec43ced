/*
 * Handles the confirm button of the order dialog. It closes the dialog first, then asks the
 * adapter to submit the stored operation type (1 cancel, 4 delete) for the stored order id.
 */
package com.android.anshuang.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class ConfirmDialogClickListener implements OnClickListener {

	final OrderAdapter adapter;
	private final AlertDialog sdialog;
	private final int type;
	private final long orderId;

	ConfirmDialogClickListener(OrderAdapter adapter,
			AlertDialog sdialog, int type, long orderId) {
		this.adapter = adapter;
		this.sdialog = sdialog;
		this.type = type;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		sdialog.cancel();
		adapter.submitOrderOperation(type, orderId);
	}
}

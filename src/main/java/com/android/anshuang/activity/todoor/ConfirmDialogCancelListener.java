/*
 * Click listener that only cancels its dialog and leaves the confirm-order page open, unlike
 * ConfirmDialogOkListener.
 */
package com.android.anshuang.activity.todoor;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDialogCancelListener implements View.OnClickListener
	{

		final ToDoorConfirmOrderActivity activity;
		private final AlertDialog dialog;

		ConfirmDialogCancelListener(ToDoorConfirmOrderActivity confirmorderactivity, AlertDialog alertdialog) {
			activity = confirmorderactivity;
			dialog = alertdialog;
		}

		@Override
		public void onClick(View v) {
			dialog.cancel();
		}
	}

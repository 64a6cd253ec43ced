/*
 * Tracks one shared ProgressDialog in a static field. Every show call first dismisses the dialog
 * already tracked. Dismiss clears the field even when the dialog is not showing, so repeated
 * dismiss calls are no-ops.
 */
package com.android.anshuang.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局共用的加载对话框，同一时间只显示一个
 */
public class DialogUtil {

	private static ProgressDialog dialog;

	public static void showDialog(Context context) {
		showDialogCancelable(context, true);
	}

	public static void showDialogCancelable(Context context, boolean cancelable) {
		showDialogWithMessageCancelable(context, null, cancelable);
	}

	public static void showDialogWithMessageCancelable(Context context, String message, boolean cancelable) {
		dismissDialog();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		// Touches outside the dialog never cancel it, even when back-key cancel is allowed.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}

/*
 * Button listener that cancels the given alert dialog when clicked, which also fires any cancel
 * listener set on that dialog.
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框的按钮监听
 */
class DialogCancelListener implements View.OnClickListener {
	
	final ItemDetailActivity activity;
	private final AlertDialog dialog;

	DialogCancelListener(ItemDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}

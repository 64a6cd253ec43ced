/*
 * Both dialog listeners take the same dialog and confirm-order activity when constructed; this one
 * belongs to the button that leaves the page.
 */
package com.android.anshuang.activity.todoor;

import android.app.AlertDialog;
import android.view.View;

/************************************************************************************
 * 关闭对话框并结束当前页面的监听类
 * 
 ************************************************************************************/	
	class ConfirmDialogOkListener implements View.OnClickListener
	{

		final ToDoorConfirmOrderActivity activity;
		private final AlertDialog dialog;

		ConfirmDialogOkListener(ToDoorConfirmOrderActivity confirmorderactivity, AlertDialog alertdialog) 
		{
			activity = confirmorderactivity;
			dialog = alertdialog;
		}

		@Override
		public void onClick(View v) 
		{
			// Cancelling before finish dismisses the dialog while the activity window still
			// exists.
			dialog.cancel();
			activity.finish();
		}
	}

/*
 * Turns the Alipay result string, sent as message 1, into a toast. Status "9000" is treated as
 * success, "8000" as still being confirmed, and any other value as failure. Only success moves on
 * to another page.
 */
package com.android.anshuang.activity.todoor;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.anshuang.util.alipay.AlipayResult;

/************************************************************************************
 * 支付宝支付结果反馈类
 * 
 ************************************************************************************/	
	class ConfirmOrderPayHandler extends Handler {
		final ToDoorConfirmOrderActivity activity;

		ConfirmOrderPayHandler(ToDoorConfirmOrderActivity confirmorderactivity) {
			super();
			activity = confirmorderactivity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { 
			case 1:{
				// msg.obj must be a String, as AlipayPayTask sends; any other type throws
				// ClassCastException here.
				AlipayResult alipayresult = new AlipayResult((String) msg.obj);
				String resultStatus = alipayresult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000"))
				{
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					// Waits 500 ms so the success toast can be seen, then PayResultRedirectTask
					// opens the order list and finishes this page. The task is posted through
					// activity.handler, not through this handler directly.
					activity.handler.postDelayed(new PayResultRedirectTask(this), 500L);
				} 
				else if (TextUtils.equals(resultStatus, "8000"))
				{
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} 
				else
				{
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
			}
		}
	}

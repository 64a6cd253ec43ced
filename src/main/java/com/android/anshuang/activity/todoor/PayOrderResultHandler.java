package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.util.alipay.AlipayResult;

/************************************************************************************
 * 支付结果反馈回调
 * 
 ************************************************************************************/
	class PayOrderResultHandler extends Handler {
		final ToDoorPayOrderActivity activity;

		PayOrderResultHandler(ToDoorPayOrderActivity payorderactivity) {
			super();
			activity = payorderactivity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// msg.obj must be the String result; any other object type throws
				// ClassCastException here.
				AlipayResult alipayresult = new AlipayResult((String) msg.obj);
				String resultStatus = alipayresult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					Intent i = new Intent(activity.getApplicationContext(), MineToDoorOrderActivity.class);
					activity.startActivity(i);
					activity.finish();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}

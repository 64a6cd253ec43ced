/*
 * Receives the Alipay result for ToStorePayOrderActivity on the main thread. A what-1 message
 * carries the raw result string, which is parsed for its status and answered with a toast. On
 * success it opens MineOrderActivity and finishes the screen at once, while pending and failed
 * payments leave the user on the page.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.util.alipay.AlipayResult;

class ToStorePayResultHandler extends Handler {
	final ToStorePayOrderActivity activity;
	ToStorePayResultHandler(ToStorePayOrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Messages with any what value other than 1 fall through with no action.
		switch (msg.what) {
		case 1: {
			// msg.obj must be the String returned by PayTask.pay, or this cast fails.
			AlipayResult payResult = new AlipayResult((String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				activity.startActivity(new Intent(activity.getApplicationContext(), MineOrderActivity.class));
				activity.finish();
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		}
	}
}

/*
 * Receives the Alipay result for the item confirm-order screen on the main thread. It parses the
 * raw result string from a what-1 message and toasts success, pending or failure. Only a success
 * leaves the screen, by posting OpenMineOrderTask on the activity's handler 500 ms later.
 */
package com.android.anshuang.activity.tostore;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.anshuang.util.alipay.AlipayResult;

class ToStoreItemPayResultHandler extends Handler {
	final ToStoreItemConfirmOrderActivity activity;
	ToStoreItemPayResultHandler(ToStoreItemConfirmOrderActivity activity) {
		this.activity = activity;
	}
	@Override
    public void handleMessage(Message msg) {
        // Messages with any what value other than 1 are ignored.
        switch (msg.what) {
            case 1: {
                // msg.obj must be the String produced by PayTask.pay; any other type fails this
                // cast.
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    
                    activity.handler.postDelayed(new OpenMineOrderTask(this), 500);
                	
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
            default:
                break;
        }
    }
}

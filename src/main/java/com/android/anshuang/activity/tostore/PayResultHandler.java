/*
 * Main-thread Handler that receives the Alipay result string as message.obj with what == 1 and
 * acts on its resultStatus. Any other what value is ignored.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.util.alipay.AlipayResult;

class PayResultHandler extends Handler {
    final ToStoreConfirmOrderActivity activity;

    PayResultHandler(ToStoreConfirmOrderActivity tostoreconfirmorderactivity) {
        activity = tostoreconfirmorderactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                String s = (new AlipayResult((String) message.obj)).getResultStatus();
                // "9000" shows a toast and, 500 ms later on the activity's uiHandler, opens the
                // order list. "8000" only shows a toast saying the result is being confirmed and
                // keeps the screen open. Any other status opens the order list at once and
                // finishes the activity.
                if (TextUtils.equals(s, "9000")) {
                    Toast.makeText(activity, "", 0).show();
                    activity.uiHandler.postDelayed(new NavigateToOrderRunnable(this), 500L);
                } else if (TextUtils.equals(s, "8000"))
                    Toast.makeText(activity, "支付结果确认中", 0).show();
                else {
                    Toast.makeText(activity, "", 0).show();
                    activity.startActivity(new Intent(activity.getApplicationContext(), MineOrderActivity.class));
                    activity.finish();
                }
                break;
        }
    }
}

/*
 * Main-thread Handler for payment results on ConfirmRechargeActivity. Only messages with what == 1
 * are handled: their obj string is wrapped in an AlipayResult and its result status picks one of
 * three toasts. Status 9000 also schedules a FinishActivityRunnable on the activity's handler one
 * second later. All other message codes are ignored.
 */
package com.android.anshuang.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.anshuang.util.alipay.AlipayResult;

class PayResultHandler extends Handler {
  final ConfirmRechargeActivity activity;

  PayResultHandler(ConfirmRechargeActivity paramConfirmRechargeActivity) {
    this.activity = paramConfirmRechargeActivity;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
    case 1:
      AlipayResult aliResult = new AlipayResult((String)paramMessage.obj);
      String status = aliResult.getResultStatus();
      if (TextUtils.equals(status, "9000")) {
        // The 0 passed to makeText is Toast.LENGTH_SHORT; the text reads "payment succeeded".
        Toast.makeText(activity, "支付成功", 0).show();
        activity.handler.postDelayed(new FinishActivityRunnable(this), 1000L);
      } else if (TextUtils.equals(status, "8000")) {
    	  // Status 8000 reads "payment result being confirmed" and schedules nothing.
    	  Toast.makeText(activity, "支付结果确认中", 0).show();
      } else {
    	 // Any other status, including null, is appended to a "payment failed" toast.
    	 Toast.makeText(activity, "支付失败" + status, 0).show();
      }
      
      break;
    default:
      break;
    }
  }
}

/*
 * Runs the Alipay SDK payment for a signed order string on a worker thread. It hands the SDK's
 * result string back to the payment activity's handler.
 */
package com.android.anshuang.activity.tostore;

import android.os.Message;

class AlipayPayTask implements Runnable {

    final AlipayResponseHandler owner;

    //支付宝订单信息
    private final String signedOrder;

    AlipayPayTask(AlipayResponseHandler owner, String signedOrder) {
        this.owner = owner;
        this.signedOrder = signedOrder;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(owner.activity);
        //请求接口，返回支付结果
        String result = alipay.pay(signedOrder);
        // The activity handler gets what = 1 with the raw result string, so the result is parsed
        // on that handler's thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.activity.handler.sendMessage(msg);
    }

}

/*
 * Runs the Alipay payment for a prepared pay string off the calling thread and posts the raw
 * result string to the activity's handler as a message with what = 1.
 */
package com.android.anshuang.activity.todoor;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTaskRunnable implements Runnable
{
    final AlipayHandler payHandler;
    private final String payInfo;
    
    AlipayTaskRunnable(AlipayHandler payHandler, String payInfo)
    {
        this.payHandler = payHandler;
        this.payInfo = payInfo;
    }
    
    @Override
    public void run()
    {
        PayTask alipay = new PayTask(payHandler.activity);
        String result = alipay.pay(payInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payHandler.activity.handler.sendMessage(msg);
    }
}

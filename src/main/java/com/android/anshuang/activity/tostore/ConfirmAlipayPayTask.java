/*
 * Runs the Alipay payment for ToStoreConfirmOrderActivity on a worker thread and hands the raw
 * result string back to that activity's uiHandler as a message whose what is 1.
 */
package com.android.anshuang.activity.tostore;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class ConfirmAlipayPayTask implements Runnable {
    private final String payInfo;
	final ConfirmAlipayResponseHandler handler;

    /**
     * 构造函数：初始化支付宝支付信息
     */
    ConfirmAlipayPayTask(ConfirmAlipayResponseHandler handler, String paymentContent) {
    	this.handler = handler;
        payInfo = paymentContent;
    }

    @Override
    public void run() {
        // 发起支付请求
        PayTask alipay = new PayTask(handler.activity);
        // 获取返回值
        String result = alipay.pay(payInfo);
        // 将支付宝返回值信息通过消息返回主线程
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.activity.uiHandler.sendMessage(msg);
    }
}

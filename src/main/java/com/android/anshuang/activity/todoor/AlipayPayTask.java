/*
 * Runs the Alipay pay call on the thread that executes it, which AlipayOrderCallback starts, and
 * sends the returned result string to the confirm-order activity's handler as message 1.
 */
package com.android.anshuang.activity.todoor;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {

		final AlipayOrderCallback callback;
		private final String payInfo;

		AlipayPayTask(AlipayOrderCallback alipayordercallback, String s) {
			callback = alipayordercallback;
			payInfo = s;
		}

		@Override
		public void run() {
			PayTask alipay = new PayTask(callback.activity);
			String result = alipay.pay(payInfo);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			callback.activity.handler.sendMessage(msg);
		}
	}

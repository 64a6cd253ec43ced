/*
 * Delayed task posted after the WeChat pay request is sent; it only finishes the confirm-order
 * activity, which it reaches through its callback.
 */
package com.android.anshuang.activity.todoor;

class WeChatPayFinishTask implements Runnable
	{

		final WeChatPayCallback callback;

		WeChatPayFinishTask(WeChatPayCallback wechatpaycallback) {
			callback = wechatpaycallback;
		}

		@Override
		public void run() {
			callback.activity.finish();
		}
	}

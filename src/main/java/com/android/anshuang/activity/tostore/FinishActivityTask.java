/*
 * Finishes the ToStoreItemConfirmOrderActivity held by its WeChat pay handler, once posted after
 * the pay request.
 */
package com.android.anshuang.activity.tostore;

class FinishActivityTask implements Runnable {
	final ToStoreItemWxPayHandler handler;

	FinishActivityTask(ToStoreItemWxPayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.finish();
	}
}

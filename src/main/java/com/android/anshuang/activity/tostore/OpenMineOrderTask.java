/*
 * Starts MineOrderActivity and then finishes the item confirm-order activity; it is posted with a
 * delay after an Alipay success.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;

import com.android.anshuang.activity.mine.MineOrderActivity;

class OpenMineOrderTask implements Runnable {
	final ToStoreItemPayResultHandler handler;

	OpenMineOrderTask(ToStoreItemPayResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.startActivity(new Intent(handler.activity.getApplicationContext(), MineOrderActivity.class));
    	handler.activity.finish();
	}
}

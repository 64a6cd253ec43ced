/*
 * Forwards a click on the pay control to ToStorePayOrderActivity.submitPayment and holds no state
 * of its own.
 */
package com.android.anshuang.activity.tostore;

import android.view.View;

/**
 * 提交付款
 */
class ToStorePayClickListener implements View.OnClickListener {
	final ToStorePayOrderActivity activity;

	ToStorePayClickListener(ToStorePayOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPayment();
	}
}

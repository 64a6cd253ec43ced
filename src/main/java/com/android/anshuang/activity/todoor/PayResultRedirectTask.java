/*
 * Delayed step after a successful Alipay payment: it reaches the confirm-order activity through
 * the handler that created it, opens the to-door order list, then finishes that activity.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;

import com.android.anshuang.activity.mine.MineToDoorOrderActivity;

class PayResultRedirectTask implements Runnable
	{

		final ConfirmOrderPayHandler handler;

		PayResultRedirectTask(ConfirmOrderPayHandler confirmorderpayhandler) {
			handler = confirmorderpayhandler;
		}

		@Override
		public void run() {
			Intent i_Order = new Intent(handler.activity.getApplicationContext(), MineToDoorOrderActivity.class);
			handler.activity.startActivity(i_Order);
			handler.activity.finish();
		}
	}

/*
 * Task posted by PayResultHandler for a successful result. It opens MineOrderActivity, then
 * finishes the confirm-order activity so Back does not return to it.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;

import com.android.anshuang.activity.mine.MineOrderActivity;

class NavigateToOrderRunnable implements Runnable {
    final PayResultHandler handler;

    NavigateToOrderRunnable(PayResultHandler payresulthandler) {
        handler = payresulthandler;
    }

    @Override
    public void run() {
        handler.activity.startActivity(new Intent(handler.activity.getApplicationContext(), MineOrderActivity.class));
        handler.activity.finish();
    }
}

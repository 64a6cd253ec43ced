/*
 * Runnable with the same routing as ShowOrderPageDelayedTask: MineOrderActivity for "FromStore",
 * MineToDoorOrderActivity otherwise. WXPayEntryActivity posts it one second after a successful
 * payment.
 */
package com.android.anshuang.wxapi;

import android.content.Intent;

import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.config.AppConfig;

class ShowOrderPageTask implements Runnable {
    final WXPayEntryActivity activity;

    ShowOrderPageTask(WXPayEntryActivity wXPayEntryActivity) {
        this.activity = wXPayEntryActivity;
    }

    public void run() {
        if ("FromStore".equals(AppConfig.EMPTY_TOKEN)) {
            // 自提跳转到自提订单页面
            activity.startActivity(new Intent(activity.getApplicationContext(), MineOrderActivity.class));
        } else {
            activity.startActivity(new Intent(activity.getApplicationContext(), MineToDoorOrderActivity.class));
        }
    }
}

/*
 * Task that, when run, finishes the activity reached through the given PayResultHandler.
 */
package com.android.anshuang.activity.mine;

/**
 * 关闭页面的任务
 */
class FinishActivityRunnable implements Runnable {

    final PayResultHandler holder;

    FinishActivityRunnable(PayResultHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.finish();
    }
}

/*
 * Runnable that asks StoreBodyRunnerActivity to request the BodyRunner list again, passing true.
 */
package com.android.anshuang.activity.tostore;

class StoreBodyRunnerRefreshTask implements Runnable {
    final StoreBodyRunnerActivity activity;
    StoreBodyRunnerRefreshTask(StoreBodyRunnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestBodyRunners(true);// 获取数据
    }
}

/*
 * Runnable that requests the next BodyRunner page with the flag false. It then clears
 * isLoadingMore right after issuing the request, not when the response arrives.
 */
package com.android.anshuang.activity.tostore;

class StoreBodyRunnerStopTask implements Runnable {
    final StoreBodyRunnerActivity activity;
    StoreBodyRunnerStopTask(StoreBodyRunnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestBodyRunners(false);// 获取数据
        activity.isLoadingMore = false;// 恢复标志
    }
}

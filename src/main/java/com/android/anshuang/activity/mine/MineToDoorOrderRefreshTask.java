/*
 * Runnable that, when run, asks the order list screen to request its orders with the refresh flag
 * set to true.
 */
package com.android.anshuang.activity.mine;

/**
 * 启动界面刷新的处理器
 */
class MineToDoorOrderRefreshTask implements Runnable {

    final MineToDoorOrderActivity activity;

    MineToDoorOrderRefreshTask(MineToDoorOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //刷新数据
        activity.requestOrders(true);
    }
}

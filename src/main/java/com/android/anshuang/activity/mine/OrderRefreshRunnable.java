/*
 * Posted task that triggers a refreshing load-more on MineOrderActivity when it runs.
 */
package com.android.anshuang.activity.mine;

class OrderRefreshRunnable implements Runnable {
  final MineOrderActivity activity;

  OrderRefreshRunnable(MineOrderActivity paramMineOrderActivity) {
    this.activity = paramMineOrderActivity;
  }

  @Override
  public void run() {
    activity.loadMore(true);
  }
}

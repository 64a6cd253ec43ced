/*
 * Posted task that calls refreshRecords(false) and then clears the activity's loadingMore flag.
 */
package com.android.anshuang.activity.mine;

class RemainMoneyStopRunnable implements Runnable {
  final MineRemianMoneyActivity activity;

  RemainMoneyStopRunnable(MineRemianMoneyActivity paramMineRemianMoneyActivity) {
    this.activity = paramMineRemianMoneyActivity;
  }

  @Override
  public void run() {
    activity.refreshRecords(false);
    // The flag is cleared only after refreshRecords returns.
    activity.loadingMore = false;
  }
}

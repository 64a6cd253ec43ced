/*
 * Posted task that calls refreshRecords(true) on the balance screen when it runs.
 */
package com.android.anshuang.activity.mine;

class RemainMoneyRefreshRunnable implements Runnable {
  final MineRemianMoneyActivity activity;

  RemainMoneyRefreshRunnable(MineRemianMoneyActivity paramMineRemianMoneyActivity) {
    this.activity = paramMineRemianMoneyActivity;
  }

  @Override
  public void run() {
    activity.refreshRecords(true);
  }
}

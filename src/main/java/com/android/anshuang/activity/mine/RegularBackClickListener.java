/*
 * Back-button click handler that closes the rule screen. Android then shows whatever activity lies
 * below it in the task.
 */
package com.android.anshuang.activity.mine;

import android.view.View;

class RegularBackClickListener implements View.OnClickListener {
  final MineOrderRegularActivity activity;

  RegularBackClickListener(MineOrderRegularActivity paramMineOrderRegularActivity) {
    this.activity = paramMineOrderRegularActivity;
  }

  @Override
  public void onClick(View paramView) {
    activity.finish();
  }
}

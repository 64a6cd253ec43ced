/*
 * Positions the tab indicator and starts loading for the current tab.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.android.anshuang.view.XListView;

class OrderTabShowRunnable implements Runnable {
  final MineOrderActivity activity;

  OrderTabShowRunnable(MineOrderActivity paramMineOrderActivity) {
    this.activity = paramMineOrderActivity;
  }

  @Override
  public void run() {
    // Centres scrollBg under tab curTab, assuming every tab is as wide as the first. With integer
    // division, width 200, indicator 60 and curTab 2 give 100 - 30 + 400 = 470.
    ViewCompat.setTranslationX(activity.scrollBg, activity.tabGroup.getChildAt(0).getWidth() / 2 - activity.scrollBg.getWidth() / 2 + activity.tabGroup.getChildAt(0).getWidth() * activity.curTab);
    activity.scrollBg.setVisibility(View.VISIBLE);
    // A tab that already has a list starts a pull-to-refresh and reloads. A tab with a null list
    // loads without the refresh animation.
    if (activity.lists[activity.curTab] != null)
    {
      ((XListView)activity.listViews.get(activity.curTab)).startRefresh();
      activity.loadOrders(true);
    }
    else
    {
      activity.loadOrders(false);
    }
  }
}

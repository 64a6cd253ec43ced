/*
 * Places the tab indicator under the selected tab, makes it visible and starts loading that tab's
 * orders. Every tab is taken to be as wide as the first one. Target x is half a tab width minus
 * half the indicator width, plus one tab width per index. For example, with 120-wide tabs, a
 * 40-wide indicator and index 2, that is 60 - 20 + 240 = 280.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.android.anshuang.view.XListView;

/**
 * 异步通知UI更新tab指示器
 */
class TabIndicatorUpdater implements Runnable {

    final MineToDoorOrderActivity activity;

    TabIndicatorUpdater(MineToDoorOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //动态更新指示器的位置
        float target = activity.tabGroup.getChildAt(0).getWidth() / 2 -
                activity.indicator.getWidth() / 2 + activity.tabGroup.getChildAt(0).getWidth() * activity.tabIndex;
        ViewCompat.setTranslationX(activity.indicator, target);

        activity.indicator.setVisibility(View.VISIBLE);

        // A tab whose list already exists shows its refresh spinner and loads with true; a tab
        // that has no list yet calls loadOrders(false).
        if (activity.orderLists[activity.tabIndex] != null) {
            ((XListView) activity.listViews.get(activity.tabIndex)).startRefresh();
            activity.loadOrders(true);
        } else {
            activity.loadOrders(false);
        }
    }
}

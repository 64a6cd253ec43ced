/*
 * Timer callback that hops to the UI thread to advance the page, but only when the carousel has a
 * pager and at least one ad.
 */
package com.android.anshuang.adapter.found;

import android.app.Activity;

import java.util.TimerTask;

class AdTimerTask extends TimerTask {

    final FoundListAdapter adapter;

    AdTimerTask(FoundListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.viewPager != null && adapter.adBeans != null && !adapter.adBeans.isEmpty()) {
            ((Activity) adapter.context).runOnUiThread(new SwitchPageTask(this));
        }
    }
}

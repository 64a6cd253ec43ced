/*
 * Delayed pull-down step posted by FoundFragment.onRefresh; setRefreshing(true) reloads the cache
 * and ends the refresh.
 */
package com.android.anshuang.fragment.found;

class RefreshRunnable implements Runnable {
    final FoundFragment fragment;

    RefreshRunnable(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setRefreshing(true);
    }
}

/*
 * Delayed load-more completion posted by FoundFragment.onLoadMore: it stops the list's indicators,
 * records the refresh time and clears loadingMore so another load-more can start.
 */
package com.android.anshuang.fragment.found;

class StopRefreshRunnable implements Runnable {
    final FoundFragment fragment;

    StopRefreshRunnable(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With false this call does nothing; finishRefresh does the work.
        fragment.setRefreshing(false);
        fragment.finishRefresh();
        fragment.loadingMore = false;
    }
}

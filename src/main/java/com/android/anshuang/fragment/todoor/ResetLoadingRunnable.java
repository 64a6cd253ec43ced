/*
 * Fetches the page after loadedNum items, then clears loadingMore so a later load-more gesture can
 * schedule another fetch.
 */
package com.android.anshuang.fragment.todoor;

class ResetLoadingRunnable implements Runnable {
    final ToDoorFragment fragment;

    ResetLoadingRunnable(ToDoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRefresh(false);
        fragment.loadingMore = false;
    }
}

/*
 * Sends a full refresh request when run, letting the fragment's handler delay pull-to-refresh.
 */
package com.android.anshuang.fragment.todoor;

class RefreshDelayRunnable implements Runnable {
    final ToDoorFragment fragment;

    RefreshDelayRunnable(ToDoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRefresh(true);
    }
}

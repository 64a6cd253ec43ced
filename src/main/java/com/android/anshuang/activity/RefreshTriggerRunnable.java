/*
 * Sends an empty message with what 0 to activity.handler, so the caller's thread can have that
 * handler's thread act.
 */
package com.android.anshuang.activity;

class RefreshTriggerRunnable implements Runnable {
	final MainActivity activity;

    RefreshTriggerRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}

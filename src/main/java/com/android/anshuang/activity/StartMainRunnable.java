package com.android.anshuang.activity;

import android.content.Intent;

class StartMainRunnable implements Runnable {
	final SplashActivity activity;

    StartMainRunnable(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs once, on SplashActivity's scheduler thread, not the main thread. onDestroy drops it
        // when the splash closes first.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

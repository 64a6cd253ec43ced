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
        // Runs on SplashActivity's scheduler thread, not the main thread. finish leads to
        // onDestroy, which stops further runs.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

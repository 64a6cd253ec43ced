/*
 * Runs the given handler's restartApp on a separate thread; CrashHandler.handleException starts
 * it.
 */
package com.android.anshuang.crash;

class RestartThread extends Thread {
    final CrashHandler crashHandler;

    RestartThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        crashHandler.restartApp();
    }
}

package com.umeng.fb;

import android.content.Context;

/**
 * Stand-in for the Umeng feedback service: accepts the calls, syncs nothing and opens no screen.
 */
public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
    }
}

package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push agent: accepts the calls, registers nothing and sends nothing.
 */
public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
    }

    public void onAppStart() {
    }

    /** Nothing is sent, so no alias is added. */
    public boolean addAlias(String alias, String type) {
        return false;
    }
}

package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent: accepts the calls, sends nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}

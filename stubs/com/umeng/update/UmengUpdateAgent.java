package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update service: every check asks no server and reports "no update"
 * (status 1) on the main thread to the listener set at that time.
 */
public class UmengUpdateAgent {

    private static final int NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Never reached: there is never an update to show. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }

    private static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener current = listener;
                if (current != null) {
                    current.onUpdateReturned(NO_UPDATE, null);
                }
            }
        });
    }
}

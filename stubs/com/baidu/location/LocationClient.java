package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location client (the device's position). No device is read: the position
 * reported is the one given with the static LocationClient.setMockLocation(BDLocation), by a test
 * or by the code that runs the app. Each start() delivers that location once to the registered
 * listeners, on the main looper, unless the client was stopped first; with no location given it
 * delivers nothing.
 */
public final class LocationClient {

    private static volatile BDLocation mockLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = mockLocation;
            if (location == null) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** The location every client reports from now on; null for none. */
    public static void setMockLocation(BDLocation location) {
        mockLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}

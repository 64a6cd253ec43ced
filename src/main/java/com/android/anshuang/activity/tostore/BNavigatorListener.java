/*
 * Listener for the Baidu navigator page that closes the activity when the page jumps away. It
 * ignores every other navigator callback.
 */
package com.android.anshuang.activity.tostore;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

/**
 * 导航页面监听器
 */
class BNavigatorListener implements IBNavigatorListener {

    final BNavigatorActivity activity;

    BNavigatorListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    //退出导航
    @Override
    public void onPageJump(int jumpTiming, Object arg) {
        // Jump timings 1 and 2 both finish the activity; any other timing leaves the page open.
        if (1 == jumpTiming) {
            activity.finish();
        } else if (2 == jumpTiming) {
            activity.finish();
        }
    }

    /**
     * The location, rerouting, GPS, view-mode, sensor, start, other-action and NMEA callbacks are
     * empty. They are implemented only because the interface requires them.
     */
    @Override
    public void notifyLoacteData(LocData locData) {
    }

    @Override
    public void onYawingRequestStart() {
    }

    @Override
    public void onYawingRequestSuccess() {
    }

    @Override
    public void notifyGPSStatusData(int gpsStatus) {
    }

    @Override
    public void notifyViewModeChanged(int vmMode) {
    }

    @Override
    public void notifySensorData(SensorData sensorData) {
    }

    @Override
    public void notifyStartNav() {
    }

    @Override
    public void notifyOtherAction(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    public void notifyNmeaData(String gpsNmeaString) {
    }

}

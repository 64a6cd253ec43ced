package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

/**
 * Stand-in for the Baidu navigation SDK's listener of the guidance page.
 */
public interface IBNavigatorListener {

    void onPageJump(int jumpTiming, Object arg);

    void notifyLoacteData(LocData locData);

    void onYawingRequestStart();

    void onYawingRequestSuccess();

    void notifyGPSStatusData(int gpsStatus);

    void notifyViewModeChanged(int vmMode);

    void notifySensorData(SensorData sensorData);

    void notifyStartNav();

    void notifyOtherAction(int what, int arg1, int arg2, Object obj);

    void notifyNmeaData(String gpsNmeaString);
}

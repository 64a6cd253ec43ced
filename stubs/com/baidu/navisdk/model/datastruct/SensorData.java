package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the Baidu navigation SDK's sensor sample reported during guidance. No guidance runs
 * here, so none is reported.
 */
public class SensorData {

    private SensorData() {
    }
}

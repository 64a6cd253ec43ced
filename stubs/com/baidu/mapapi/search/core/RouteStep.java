package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's base of route steps.
 */
public class RouteStep {

    int distance;

    /** Metres. */
    public int getDistance() {
        return distance;
    }
}

package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's vehicle of a transit step (bus or subway line).
 */
public class VehicleInfo {

    private String title;

    public String getTitle() {
        return title;
    }
}

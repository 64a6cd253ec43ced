package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's map creation options. No controls are drawn, so the setting is
 * accepted and not kept.
 */
public final class BaiduMapOptions {

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }
}

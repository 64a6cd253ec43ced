package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's description of an overlay to add to a map.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}

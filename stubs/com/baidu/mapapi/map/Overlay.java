package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's base of things added to a map (markers).
 */
public abstract class Overlay {

    Overlay() {
    }
}

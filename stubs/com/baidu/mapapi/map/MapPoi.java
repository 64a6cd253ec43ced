package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's point of interest drawn on the base map. No base map is drawn
 * here, so none is ever clicked.
 */
public final class MapPoi {

    private MapPoi() {
    }
}

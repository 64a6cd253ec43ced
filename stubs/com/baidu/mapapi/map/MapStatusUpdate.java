package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's change of the map's centre, zoom or shown area.
 */
public final class MapStatusUpdate {

    LatLng target;
    float zoom = Float.NaN;
    LatLngBounds bounds;

    MapStatusUpdate() {
    }
}

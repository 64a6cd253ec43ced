package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's factory of map status changes.
 */
public final class MapStatusUpdateFactory {

    /**
     * Unlike the SDK's factory, this one has no zoomIn, zoomOut or newLatLngZoom.
     */
    public static MapStatusUpdate newLatLng(LatLng target) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.target = target;
        return update;
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.zoom = zoom;
        return update;
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.bounds = bounds;
        return update;
    }
}

package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's factory of marker images.
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

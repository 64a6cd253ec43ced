package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's marker image: it names a drawable resource and holds no bitmap.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Nothing is held, so nothing is freed. */
    public void recycle() {
    }
}

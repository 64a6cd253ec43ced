package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's projection between coordinates and view pixels: a Mercator
 * projection centred on the map's target, the world 256 dp wide at zoom 0 and doubling per level.
 */
public final class Projection {

    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.centerX = mercatorX(target.longitude);
        this.centerY = mercatorY(target.latitude);
        this.worldSize = 256 * density * Math.pow(2, zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        int x = (int) Math.round(width / 2.0 + (mercatorX(latLng.longitude) - centerX) * worldSize);
        int y = (int) Math.round(height / 2.0 + (mercatorY(latLng.latitude) - centerY) * worldSize);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        double x = centerX + (point.x - width / 2.0) / worldSize;
        double y = centerY + (point.y - height / 2.0) / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    /** Fraction of the world's width from longitude -180. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Fraction of the world's height from the top. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}

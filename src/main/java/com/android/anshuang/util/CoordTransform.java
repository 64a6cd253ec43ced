package com.android.anshuang.util;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度坐标与谷歌坐标转换方法
 */
public class CoordTransform {

    /**
     * Converts GCJ-02 Coordinate(google) to BD09 Coordinate(baidu)
     *
     * @param gcLatLng GCJ-02 Coordinate
     * @return BD09 Coordinate
     */
    public static LatLng gcjToBd09(LatLng gcLatLng) {
        double x = gcLatLng.longitude, y = gcLatLng.latitude;
        // x is longitude and y is latitude. Radius and angle get small sine and cosine
        // corrections, then the result is shifted by 0.0065 in longitude and 0.006 in latitude.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // LatLng takes latitude first.
        return new LatLng(bdLat, bdLng);
    }

    /**
     * Converts BD09 Coordinate(baidu) to GCJ-02 Coordinate(google)
     *
     * @param bdLatLng BD09 Coordinate
     * @return GCJ-02 Coordinate
     */
    public static LatLng bd09ToGcj(LatLng bdLatLng) {
        // Removes the shift first, then subtracts the corrections. These are evaluated at the
        // shifted point, so a round trip is approximate.
        double x = bdLatLng.longitude - 0.0065;
        double y = bdLatLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new LatLng(gcjLat, gcjLng);
    }
}

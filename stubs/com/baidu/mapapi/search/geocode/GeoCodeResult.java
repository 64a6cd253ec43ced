package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's geocode result: the address asked for and its location.
 */
public class GeoCodeResult extends SearchResult {

    String address;
    LatLng location;

    GeoCodeResult() {
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}

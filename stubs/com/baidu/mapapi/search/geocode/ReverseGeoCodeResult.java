package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's reverse geocode result: a location, its address and the
 * address's parts.
 */
public class ReverseGeoCodeResult extends SearchResult {

    LatLng location;
    String address;
    final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult() {
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {

        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }
}

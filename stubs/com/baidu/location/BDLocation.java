package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's location fix. Only what is set on it is known; the parts
 * of the address without a setter here are never known and read as null.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private String addrStr;
    private String street;
    private String locationDescribe;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public String getProvince() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }

    public String getFloor() {
        return null;
    }

    public String getCoorType() {
        return null;
    }

    public String getNetworkLocationType() {
        return null;
    }

    public int describeContents() {
        return 0;
    }
}

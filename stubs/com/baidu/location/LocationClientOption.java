package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client settings. There is no device to apply them to, so
 * they are accepted and not kept.
 */
public class LocationClientOption {

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public enum LocationMode {
        Hight_Accuracy,
    }
}

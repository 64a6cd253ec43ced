package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * Stand-in for the Baidu navigation SDK's route point: longitude, latitude, name and description
 * in a coordinate type.
 */
public class BNRoutePlanNode implements Serializable {

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
                           CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }

    public enum CoordinateType {
        GCJ02,
        WGS84,
        BD09_MC,
    }
}

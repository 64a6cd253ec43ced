package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's route result listener.
 */
public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    /** No biking search is made; listeners that never asked for one need not answer it. */
    default void onGetBikingRouteResult(BikingRouteResult result) {
    }
}

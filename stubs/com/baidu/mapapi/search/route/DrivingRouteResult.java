package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's driving route result.
 */
public class DrivingRouteResult extends RouteResult<DrivingRouteLine> {

    DrivingRouteResult() {
    }
}

package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's walking route result.
 */
public class WalkingRouteResult extends RouteResult<WalkingRouteLine> {

    WalkingRouteResult() {
    }
}

package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's driving route result.
 */
public class DrivingRouteResult extends SearchResult {

    List<DrivingRouteLine> routeLines;
    RouteNode origin;
    RouteNode destination;

    DrivingRouteResult() {
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    public RouteNode getOrigin() {
        return origin;
    }

    public RouteNode getDestination() {
        return destination;
    }
}

package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's walking route result.
 */
public class WalkingRouteResult extends SearchResult {

    List<WalkingRouteLine> routeLines;
    RouteNode origin;
    RouteNode destination;

    WalkingRouteResult() {
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }

    public RouteNode getOrigin() {
        return origin;
    }

    public RouteNode getDestination() {
        return destination;
    }
}

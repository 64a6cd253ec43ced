package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's transit route result.
 */
public class TransitRouteResult extends SearchResult {

    List<TransitRouteLine> routeLines;
    RouteNode origin;
    RouteNode destination;

    TransitRouteResult() {
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }

    public RouteNode getOrigin() {
        return origin;
    }

    public RouteNode getDestination() {
        return destination;
    }
}

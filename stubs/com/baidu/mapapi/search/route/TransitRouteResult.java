package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's transit route result.
 */
public class TransitRouteResult extends RouteResult<TransitRouteLine> {

    TransitRouteResult() {
    }
}

package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's biking route result. No biking search is made, so none is
 * delivered.
 */
public class BikingRouteResult extends SearchResult {

    private BikingRouteResult() {
    }
}

package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * What the stand-in's walking, driving and transit route results share: one route straight from the
 * start node to the end node, or RESULT_NOT_FOUND without both locations.
 */
abstract class RouteResult<L> extends SearchResult {

    interface LineOf<L> {
        L line(RouteNode starting, RouteNode terminal, int distance);
    }

    List<L> routeLines;
    RouteNode origin;
    RouteNode destination;

    void plan(PlanNode from, PlanNode to, LineOf<L> lineOf) {
        LatLng start = from == null ? null : from.location;
        LatLng end = to == null ? null : to.location;
        if (start == null || end == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        error = ERRORNO.NO_ERROR;
        origin = RouteNode.location(start);
        destination = RouteNode.location(end);
        routeLines = new ArrayList<L>();
        // Rounded to whole metres, so a great-circle distance of 1234.5 m gives a route of 1235 m,
        // where the real service measures along roads.
        routeLines.add(lineOf.line(origin, destination, (int) Math.round(DistanceUtil.getDistance(start, end))));
    }

    public List<L> getRouteLines() {
        return routeLines;
    }

    public RouteNode getOrigin() {
        return origin;
    }

    public RouteNode getDestination() {
        return destination;
    }
}

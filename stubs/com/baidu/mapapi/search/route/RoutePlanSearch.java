package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu route search service, which can't be reached. A result is built from the
 * request alone: one route straight from the start node to the end node, as long as the
 * great-circle distance between them, with no steps and no known duration; without both locations
 * it is RESULT_NOT_FOUND. Results reach the listener on the main looper.
 */
public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        LatLng start = location(option.from);
        LatLng end = location(option.to);
        if (start == null || end == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.origin = RouteNode.location(start);
            result.destination = RouteNode.location(end);
            result.routeLines = new ArrayList<WalkingRouteLine>();
            result.routeLines.add(new WalkingRouteLine(result.origin, result.destination, distance(start, end)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        LatLng start = location(option.from);
        LatLng end = location(option.to);
        if (start == null || end == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.origin = RouteNode.location(start);
            result.destination = RouteNode.location(end);
            result.routeLines = new ArrayList<DrivingRouteLine>();
            result.routeLines.add(new DrivingRouteLine(result.origin, result.destination, distance(start, end)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        LatLng start = location(option.from);
        LatLng end = location(option.to);
        if (start == null || end == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.origin = RouteNode.location(start);
            result.destination = RouteNode.location(end);
            result.routeLines = new ArrayList<TransitRouteLine>();
            result.routeLines.add(new TransitRouteLine(result.origin, result.destination, distance(start, end)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static LatLng location(PlanNode node) {
        return node == null ? null : node.location;
    }

    private static int distance(LatLng start, LatLng end) {
        return (int) Math.round(DistanceUtil.getDistance(start, end));
    }
}

package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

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
        result.plan(option.from, option.to, WalkingRouteLine::new);
        deliver(() -> listener.onGetWalkingRouteResult(result));
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        result.plan(option.from, option.to, DrivingRouteLine::new);
        deliver(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        result.plan(option.from, option.to, TransitRouteLine::new);
        deliver(() -> listener.onGetTransitRouteResult(result));
        return true;
    }

    /** Runs the call on the main looper, if a listener is set by then. */
    private void deliver(final Runnable call) {
        handler.post(() -> {
            if (listener != null) {
                call.run();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}

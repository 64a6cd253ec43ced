package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu search SDK's driving route.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(RouteNode starting, RouteNode terminal, int distance) {
        // Every stub driving route has an empty step list and a duration of 0, while real routes
        // carry their steps and travel time.
        super(starting, terminal, new ArrayList<DrivingStep>(), distance, 0);
    }

    public static class DrivingStep extends RouteStep {

        private String instructions;

        public String getInstructions() {
            return instructions;
        }
    }
}

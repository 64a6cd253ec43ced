package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu search SDK's walking route.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    WalkingRouteLine(RouteNode starting, RouteNode terminal, int distance) {
        // Every stub walking route has an empty step list and a duration of 0, while real routes
        // carry their steps and travel time.
        super(starting, terminal, new ArrayList<WalkingStep>(), distance, 0);
    }

    public static class WalkingStep extends RouteStep {

        private String instructions;

        public String getInstructions() {
            return instructions;
        }
    }
}

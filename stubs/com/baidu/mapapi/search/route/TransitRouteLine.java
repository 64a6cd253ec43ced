package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu search SDK's transit route.
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine(RouteNode starting, RouteNode terminal, int distance) {
        // Every stub transit route has an empty step list and a duration of 0, so no bus or subway
        // leg is ever reported, unlike real transit routes.
        super(starting, terminal, new ArrayList<TransitStep>(), distance, 0);
    }

    public static class TransitStep extends RouteStep {

        private String instructions;
        private TransitRouteStepType stepType;
        private VehicleInfo vehicleInfo;

        public String getInstructions() {
            return instructions;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public enum TransitRouteStepType {
            BUSLINE,
            SUBWAY,
            WAKLING,
        }
    }
}

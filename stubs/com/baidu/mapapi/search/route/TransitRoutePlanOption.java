package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's transit route request.
 */
public class TransitRoutePlanOption {

    PlanNode from;
    PlanNode to;
    String city;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    /**
     * The stub's route search never reads the city, which the real transit search uses.
     */
    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }
}

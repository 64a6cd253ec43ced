package com.baidu.mapapi.search.core;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's route: its start and end, steps, length and duration.
 */
public class RouteLine<T extends RouteStep> {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps;
    private final int distance;
    private final int duration;

    /**
     * Values are fixed here at construction, while the SDK's RouteLine is filled through setters
     * such as setDistance and setDuration.
     */
    protected RouteLine(RouteNode starting, RouteNode terminal, List<T> steps, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }
}

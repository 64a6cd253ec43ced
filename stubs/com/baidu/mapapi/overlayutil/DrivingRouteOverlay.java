package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's driving route overlay: marks the route's start and end.
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        routeLine = line;
    }

    @Override
    List<OverlayOptions> getOverlayOptions() {
        return nodeMarkers(routeLine);
    }
}

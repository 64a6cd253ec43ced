package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's walking route overlay: marks the route's start and end.
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        routeLine = line;
    }

    @Override
    List<OverlayOptions> getOverlayOptions() {
        return nodeMarkers(routeLine);
    }
}

package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's transit route overlay: marks the route's start and end.
 */
public class TransitRouteOverlay extends OverlayManager {

    private TransitRouteLine routeLine;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine line) {
        routeLine = line;
    }

    @Override
    List<OverlayOptions> getOverlayOptions() {
        return nodeMarkers(routeLine);
    }
}

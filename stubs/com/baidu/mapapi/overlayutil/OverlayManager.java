/*
 * Unlike the Baidu demo's OverlayManager, whose addToMap first removes the overlays it added
 * before, this stub keeps adding, so a second call adds another pair of markers.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's route overlay base: adds a route's start and end markers to a
 * map and fits the map to them. No line is drawn.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    final BaiduMap baiduMap;
    private final List<Overlay> overlayList = new ArrayList<Overlay>();

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        for (OverlayOptions options : getOverlayOptions()) {
            overlayList.add(baiduMap.addOverlay(options));
        }
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : overlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            }
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    /** Claims the clicks on its own markers. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlayList.contains(marker);
    }

    static List<OverlayOptions> nodeMarkers(RouteLine<?> line) {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (line != null) {
            if (line.getStarting() != null) {
                options.add(new MarkerOptions().position(line.getStarting().getLocation()));
            }
            if (line.getTerminal() != null) {
                options.add(new MarkerOptions().position(line.getTerminal().getLocation()));
            }
        }
        return options;
    }
}

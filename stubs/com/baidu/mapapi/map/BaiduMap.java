package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map controller. Nothing is drawn: it keeps the overlays added,
 * the centre and zoom set, shows an info window's view over its MapView, and hands clicks and
 * touches on the MapView (or given through performMarkerClick / performMapClick) to the listeners.
 */
public class BaiduMap {

    private static final float MAX_ZOOM = 21;

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 12;
    InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.addInfoWindowView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            // Fits the bounds into the view once it has a size.
            int width = mapView.getWidth();
            int height = mapView.getHeight();
            if (width > 0 && height > 0) {
                double tile = 256 * mapView.getResources().getDisplayMetrics().density;
                double spanX = Projection.mercatorX(update.bounds.northeast.longitude)
                        - Projection.mercatorX(update.bounds.southwest.longitude);
                double spanY = Projection.mercatorY(update.bounds.southwest.latitude)
                        - Projection.mercatorY(update.bounds.northeast.latitude);
                double fit = Math.min(log2(width / (spanX * tile)), log2(height / (spanY * tile)));
                zoom = (float) Math.min(MAX_ZOOM, Math.floor(fit));
            }
        }
        mapView.requestLayout();
    }

    /** Null until the MapView has been laid out, as the map has no size before. */
    public Projection getProjection() {
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        return new Projection(target, zoom, width, height,
                mapView.getResources().getDisplayMetrics().density);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    /** Hands a click on the marker to the marker click listener; returns what it answers. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Hands a click on the given point of the map to the map click listener. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void dispatchTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    /** Moves the map so that the content under the view's centre moves by dx, dy pixels. */
    void pan(float dx, float dy) {
        Projection projection = getProjection();
        if (projection != null) {
            Point center = projection.toScreenLocation(target);
            target = projection.fromScreenLocation(new Point(Math.round(center.x - dx), Math.round(center.y - dy)));
            mapView.requestLayout();
        }
    }

    /** A tap: the topmost marker within the radius gets it, otherwise the map. */
    void tap(float x, float y, float radius) {
        Projection projection = getProjection();
        if (projection == null) {
            return;
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                Point point = projection.toScreenLocation(marker.getPosition());
                if (point != null && Math.hypot(point.x - x, point.y - y) <= radius) {
                    performMarkerClick(marker);
                    return;
                }
            }
        }
        performMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}

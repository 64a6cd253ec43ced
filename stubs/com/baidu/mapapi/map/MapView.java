package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's map view: a plain view that draws no tiles. It holds a BaiduMap,
 * shows that map's info window view over itself, pans the map on drags and hands taps and touches
 * to the map's listeners.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The options are ignored here, whereas the SDK applies them to the new map.
     */
    public MapView(Context context, BaiduMapOptions options) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No zoom controls are drawn. */
    public void showZoomControls(boolean show) {
    }

    /**
     * The SDK's view resumes map rendering here, but this one draws nothing, so the call does
     * nothing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only the overlays and the info window are cleared here, whereas the SDK's view frees the
     * whole map.
     */
    public void onDestroy() {
        map.clear();
    }

    void addInfoWindowView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        Projection projection = map.getProjection();
        if (window != null && projection != null && window.view.getParent() == this) {
            Point point = projection.toScreenLocation(window.position);
            View view = window.view;
            int x = point.x - view.getMeasuredWidth() / 2;
            int y = point.y - view.getMeasuredHeight() + window.yOffset;
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    map.pan(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    map.tap(x, y, 24 * getResources().getDisplayMetrics().density);
                }
                break;
            default:
                break;
        }
        return true;
    }
}

package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the Baidu navigation SDK's guidance page (a host program, not rebuilt here). Its
 * view is a plain, empty view: no route is drawn and no guidance is spoken. Custom layer items are
 * accepted and not drawn. Back ends the guidance and tells the navigation listener.
 */
public class BNRouteGuideManager {

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    private OnNavigationListener navigationListener;

    private BNRouteGuideManager() {
    }

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        navigationListener = listener;
        return new FrameLayout(activity);
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
    }

    public void showCustomizedLayer(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        navigationListener = null;
    }

    public void onBackPressed(boolean isNeedConfirm) {
        if (navigationListener != null) {
            navigationListener.onNaviGuideEnd();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int what, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {

        final double longitude;
        final double latitude;
        final BNRoutePlanNode.CoordinateType coordinateType;
        final Drawable icon;
        final int alignType;

        public CustomizedLayerItem(double longitude, double latitude,
                                   BNRoutePlanNode.CoordinateType coordinateType, Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }
    }
}

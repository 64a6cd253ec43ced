/*
 * Once a touch on the map ends, converts the activity's stored screen point into a map coordinate,
 * keeps it as the current position and starts a reverse geocode for it. Other touch actions are
 * ignored.
 */
package com.android.anshuang.activity.todoor;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapTouchListener implements BaiduMap.OnMapTouchListener
{
    final SelectInputAddressActivity activity;
    
    MapTouchListener(SelectInputAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTouch(MotionEvent event)
    {
        // 若手指离开屏幕则进行逆地理编码
        if (event.getAction() == MotionEvent.ACTION_UP
            && activity.baiduMap.getProjection() != null)
        {
            // screenPoint is a stored point, not where the finger lifted, so the coordinate is
            // whatever map position lies under that point after the drag.
            activity.currentLatLng = activity.baiduMap.getProjection().fromScreenLocation(activity.screenPoint);
            if (activity.currentLatLng != null)
                activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.currentLatLng));
        }
    }
}

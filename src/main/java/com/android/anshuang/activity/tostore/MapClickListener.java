/*
 * Closes the store map's open info window when the user taps the map itself. POI taps return
 * false, so this listener does not consume them.
 */
package com.android.anshuang.activity.tostore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener{

	final StoreDetailMapActivity activity;

    MapClickListener(StoreDetailMapActivity storeMapActivity) {
	    this.activity = storeMapActivity;
    }

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		activity.baiduMap.hideInfoWindow();	
	}
	
}

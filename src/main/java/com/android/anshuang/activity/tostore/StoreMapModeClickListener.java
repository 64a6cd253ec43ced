/*
 * Map tap handler for StoreMapModeActivity. A tap on the map closes any shown info window, while a
 * POI tap only returns false.
 */
package com.android.anshuang.activity.tostore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class StoreMapModeClickListener implements BaiduMap.OnMapClickListener {
	final StoreMapModeActivity activity;
	
	StoreMapModeClickListener(StoreMapModeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
	
	@Override
	public void onMapClick(LatLng point) {
		activity.baiduMap.hideInfoWindow();
	}

}

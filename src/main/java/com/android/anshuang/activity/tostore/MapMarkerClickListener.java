/*
 * On a marker tap, sends the marker's coordinates back as selectLat and selectLon result extras
 * and closes the map screen.
 */
package com.android.anshuang.activity.tostore;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * 点击地图的标记
 */
class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	
	final MapSelectActivity activity;

	MapMarkerClickListener(MapSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		if(arg0 != null && arg0.getPosition() != null){
			LatLng location = arg0.getPosition();
			// Reuses the starting intent, so its original extras return together with the point.
			Intent lastIntent = this.activity.getIntent();
			lastIntent.putExtra("selectLat", location.latitude);
			lastIntent.putExtra("selectLon", location.longitude);
			this.activity.setResult(Activity.RESULT_OK, lastIntent);
			this.activity.finish();
		}
		// True marks the tap as handled, even when the marker has no position.
		return true;
	}

}

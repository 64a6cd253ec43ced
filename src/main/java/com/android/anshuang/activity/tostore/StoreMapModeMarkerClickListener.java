/*
 * Marker taps on StoreMapModeActivity take one of two routes. A marker carrying an extra Bundle
 * applies the mode at its "position" int. A marker without one shows an info popup with
 * AppConfig.locationDescription. Each tap returns true.
 */
package com.android.anshuang.activity.tostore;

import android.os.Bundle;

import com.android.anshuang.config.AppConfig;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class StoreMapModeMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final StoreMapModeActivity activity;
	
	StoreMapModeMarkerClickListener(StoreMapModeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		Bundle bundle = marker.getExtraInfo();
		if (bundle != null) {
			// Bundle.getInt gives 0 when "position" is absent, so such a marker applies position
			// 0.
			int pos = bundle.getInt("position");
			activity.applyMode(pos);
		} else {
			activity.showInfoPopup(marker, AppConfig.locationDescription);
		}
		return true;
	}

}

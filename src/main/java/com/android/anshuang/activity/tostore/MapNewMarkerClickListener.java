/*
 * Sends marker taps on the new store map to handleMarkerClick. The store marker uses index 0 and
 * the first address, and myMarker uses index 1 and the second. Null or empty addresses are
 * skipped.
 */
package com.android.anshuang.activity.tostore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MapNewMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final StoreDetailMapNewActivity activity;

    MapNewMarkerClickListener(StoreDetailMapNewActivity storeMapActivity) {
	    this.activity = storeMapActivity;
    }

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers are matched by reference against the ones the activity holds.
		if(marker == activity.storeMarker){
			if(activity.addresses != null && !activity.addresses.isEmpty()){
				String address = activity.addresses.get(0);
				if(address != null && !"".equals(address)){
					activity.handleMarkerClick(0, marker,address);
				}
			}
		}else if(marker == activity.myMarker){
			if(activity.addresses != null && !activity.addresses.isEmpty()){
			String address = activity.addresses.get(1);
					if(address != null && !"".equals(address)){
						activity.handleMarkerClick(1, marker, address);
					}
			}
		}
		// Returns true for every marker, so the tap is consumed either way.
		return true;
	}
	
}

/*
 * Routes marker taps on StoreMapActivity to handleNavMode. The storeMarker tap passes 0 and the
 * first address, and the myMarker tap passes 1 and the second address. Every tap returns true,
 * including taps on other markers.
 */
package com.android.anshuang.activity.tostore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class StoreMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final StoreMapActivity activity;
	
	StoreMapMarkerClickListener(StoreMapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker == activity.storeMarker) {
			// A null or empty list, or a null or empty first entry, ends the tap with no
			// navigation.
			if (activity.addresses == null || activity.addresses.isEmpty() || activity.addresses.get(0) == null || "".equals(activity.addresses.get(0))) return true;
			activity.handleNavMode(0, marker, (String) activity.addresses.get(0));
		} else if (marker == activity.myMarker) {
			// This branch reads index 1, so addresses must hold at least two entries when myMarker
			// is tapped.
			if (activity.addresses == null || activity.addresses.isEmpty() || activity.addresses.get(1) == null || "".equals(activity.addresses.get(1))) return true;
			activity.handleNavMode(1, marker, (String) activity.addresses.get(1));
		} 
		return true;
	}

}

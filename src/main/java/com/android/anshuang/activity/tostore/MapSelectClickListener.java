/*
 * Each map tap clears the map, then the first tap shows an info window at that point and later
 * taps place the indicator marker.
 */
package com.android.anshuang.activity.tostore;

import com.android.anshuang.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 点击地图的监听
 */
class MapSelectClickListener implements BaiduMap.OnMapClickListener {
	
	final MapSelectActivity activity;

	MapSelectClickListener(MapSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		if(arg0 != null){
			this.activity.baiduMap.clear();
			// Post-increment: the first tap reads 0 and leaves the counter at 1.
			int markerIndex = this.activity.markerIndex ++;
			if(markerIndex == 0){
				this.activity.showInfoWindow("点击即可选择此点", arg0, R.drawable.bg_map_deal_list);
			} else {
				this.activity.addMarker(arg0, this.activity.indicatorIcon);
			}
		}
	}

}

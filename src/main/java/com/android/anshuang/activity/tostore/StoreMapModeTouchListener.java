/*
 * Closes the info window on StoreMapModeActivity's map whenever a touch reports ACTION_MOVE, so
 * dragging the map hides it while a plain tap does not.
 */
package com.android.anshuang.activity.tostore;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class StoreMapModeTouchListener implements BaiduMap.OnMapTouchListener {
	final StoreMapModeActivity activity;
	
	StoreMapModeTouchListener(StoreMapModeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.baiduMap.hideInfoWindow();
		}
	}

}

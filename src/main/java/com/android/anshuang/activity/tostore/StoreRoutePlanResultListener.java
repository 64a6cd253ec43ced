/*
 * Draws route-search results on StoreMapActivity's map for walking, transit and driving. Each
 * callback shows a short toast and stops when the result is null or carries any error. Otherwise
 * it builds the matching overlay, hands it marker taps, puts the first route line on the map and
 * zooms to fit it. The three callbacks differ only in their result and overlay types.
 */
package com.android.anshuang.activity.tostore;

import android.widget.Toast;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class StoreRoutePlanResultListener implements OnGetRoutePlanResultListener {
	final StoreMapActivity activity;
	
	StoreRoutePlanResultListener(StoreMapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Any error code, not only a missing result, ends here with the toast, so nothing below
		// runs unless the error is NO_ERROR.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && result.error == SearchResult.ERRORNO.NO_ERROR) {
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(activity.baiduMap);
			// The overlay becomes the map's marker-tap listener, taking over from whatever
			// listener was set before.
			activity.baiduMap.setOnMarkerClickListener(overlay);
			// Only the first returned route line is drawn, and get(0) assumes at least one line
			// exists when there is no error.
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// zoomToSpan runs after addToMap so the camera fits the drawn route.
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && result.error == SearchResult.ERRORNO.NO_ERROR) {
			TransitRouteOverlay overlay = new TransitRouteOverlay(activity.baiduMap);
			activity.baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && result.error == SearchResult.ERRORNO.NO_ERROR) {
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(activity.baiduMap);
			activity.baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

}

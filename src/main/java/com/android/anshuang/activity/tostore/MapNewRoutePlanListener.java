/*
 * Receives walking, transit and driving route-search results for StoreDetailMapNewActivity and
 * draws one route on its map. Each callback shows a "no result found" toast when the result is
 * null or carries an error code. Otherwise it builds the overlay for that mode, picks the route
 * line at activity.position, adds it to the map and zooms to fit it.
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

/***
 * 导航规划监听
 *
 *
 */
class MapNewRoutePlanListener implements OnGetRoutePlanResultListener {

	final StoreDetailMapNewActivity activity;

	MapNewRoutePlanListener(StoreDetailMapNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
					return;
			}
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
					return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					WalkingRouteOverlay overlay = new WalkingRouteOverlay(activity.baiduMap);
					// Registering the overlay as the marker click listener sends taps on the
					// route's markers to the overlay.
					activity.baiduMap.setOnMarkerClickListener(overlay);
					// activity.position must be a valid index into the returned lines; with two
					// lines, position 1 draws the second.
					overlay.setData(result.getRouteLines().get(activity.position));
					overlay.addToMap();
					// zoomToSpan runs last, once the line is set and drawn, so the view is fitted
					// to it.
					overlay.zoomToSpan();
			}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
					return;
			}
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
					return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					TransitRouteOverlay overlay = new TransitRouteOverlay(activity.baiduMap);
					activity.baiduMap.setOnMarkerClickListener(overlay);
					// As with walking, the transit line drawn is the one at activity.position.
					overlay.setData(result.getRouteLines().get(activity.position));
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
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
					return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					DrivingRouteOverlay overlay = new DrivingRouteOverlay(activity.baiduMap);
					activity.baiduMap.setOnMarkerClickListener(overlay);
					// Driving follows the same order: set data, add to map, then zoom.
					overlay.setData(result.getRouteLines().get(activity.position));
					overlay.addToMap();
					overlay.zoomToSpan();
			}
	}

}

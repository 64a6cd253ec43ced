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
 * 门店地图路线规划监听类
 *
 *
 */
class MapRoutePlanListener implements OnGetRoutePlanResultListener {

	final StoreDetailMapActivity activity;

	MapRoutePlanListener(StoreDetailMapActivity activity) {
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
					// Index 0 is the first line the search returned; any further lines in the
					// result are not drawn.
					overlay.setData(result.getRouteLines().get(0));
					overlay.addToMap();
					// zoomToSpan comes last, after the line is set and added, so the view is
					// fitted to it.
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
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
					return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					DrivingRouteOverlay overlay = new DrivingRouteOverlay(activity.baiduMap);
					activity.baiduMap.setOnMarkerClickListener(overlay);
					overlay.setData(result.getRouteLines().get(0));
					overlay.addToMap();
					overlay.zoomToSpan();
			}
	}

}

/*
 * Receives walking, transit and driving route-search results for StoreDetailPathActivity and lists
 * them. A null result or any error code shows a "no result found" toast. Otherwise the callback
 * stores all returned route lines in the activity's static field for that mode and passes them to
 * showRoutes with the matching RouteLineAdapter type.
 */
package com.android.anshuang.activity.tostore;

import android.widget.Toast;

import com.android.anshuang.adapter3.RouteLineAdapter;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/***
 * 路线规划监听类
 *
 *
 */
class PathRoutePlanListener implements OnGetRoutePlanResultListener {

	final StoreDetailPathActivity activity;

	PathRoutePlanListener(StoreDetailPathActivity activity) {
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
			// The lines go into a static field, so every StoreDetailPathActivity instance shares
			// them and they stay until the next walking result replaces them.
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					// 获取结果
					StoreDetailPathActivity.walkingRoutes = result.getRouteLines();
					// 展示结果
					activity.showRoutes(StoreDetailPathActivity.walkingRoutes, RouteLineAdapter.RouteType.WalkingRoute);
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
			// Transit results replace the static transitRoutes list in the same way.
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					// 获取结果
					StoreDetailPathActivity.transitRoutes = result.getRouteLines();
					// 展示结果
					activity.showRoutes(StoreDetailPathActivity.transitRoutes, RouteLineAdapter.RouteType.TransitRoute);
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
			// Driving results replace drivingRoutes. Each mode keeps its own list, so a search in
			// another mode leaves this one in place.
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					// 获取结果
					StoreDetailPathActivity.drivingRoutes = result.getRouteLines();
					// 展示结果
					activity.showRoutes(StoreDetailPathActivity.drivingRoutes, RouteLineAdapter.RouteType.DrivingRoute);
			}
	}

}

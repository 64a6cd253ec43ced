/*
 * Handles Baidu geocoding results for the address selection screen. A forward geocode result that
 * has a location is added to the top of the activity's suggestion list, and the adapter is
 * refreshed. A reverse geocode result stores its street in the shared
 * AppConfig.locationDescription, then starts a nearby POI search around the activity's current
 * position using that street as the keyword. A null result or any error code is ignored in both
 * callbacks.
 */
package com.android.anshuang.activity.todoor;

import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.LogUtil;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;

 class GeoCodeListener implements OnGetGeoCoderResultListener{
	 
	 GeoCodeListener(SelectInputAddressActivity activity){this.activity =activity;};
	final SelectInputAddressActivity activity;
	 
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
	    }
	 
	    // 详细地址
	    if (result.getLocation() != null) {
			SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
			info.city = activity.city;
			info.key = result.getAddress();
			info.district = "";
		    
			// Index 0 places the geocoded address above the suggestions already listed, and
			// notifyDataSetChanged makes the list show it.
			activity.suggestions.add(0, info);
			activity.adapter.notifyDataSetChanged();
	    }
		 
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		ReverseGeoCodeResult reResult = null;
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
	    }
	    // 当前位置的描述地址
	    reResult = result;

	    ReverseGeoCodeResult.AddressComponent compt = reResult
	            .getAddressDetail();
	    LogUtil.info(
	    		"SelectInputAddressActivity",
	            compt.city + "," + compt.district + "," + compt.street + ","
	                    + compt.streetNumber);

	    AppConfig.locationDescription = compt.street;
	    
	    // AppConfig.locationDescription is written before the search, so any other code that reads
	    // it sees the same street.
	    activity.searchNearbyPoi(activity.currentLatLng, AppConfig.locationDescription);
		
	}
	 
}

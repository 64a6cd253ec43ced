/*
 * Receives geocoding results for the address input page. A forward result that carries a location
 * is turned into a suggestion entry and placed at the head of the activity's suggestion list, and
 * then the adapter is told to refresh.
 */
package com.android.anshuang.activity.todoor;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;

class GeoCoderResultListener implements OnGetGeoCoderResultListener
{
    final InputAddressActivity activity;
    
    GeoCoderResultListener(InputAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR)
        {
            
        }
        else
        {
            
        }
        result.getAddressDetail();
    }
    
    @Override
    public void onGetGeoCodeResult(GeoCodeResult res)
    {
        if (res != null && res.error == SearchResult.ERRORNO.NO_ERROR)
        {
            
        }
        else
        {
            
        }
        // Adds to activity.suggestions and refreshes activity.adapter, so an earlier suggestion
        // result must already have set both.
        if (res.getLocation() != null)
        {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.city = activity.city;
            info.key = res.getAddress();
            info.district = "";
            activity.suggestions.add(0, info);
            activity.adapter.notifyDataSetChanged();
        }
    }
}

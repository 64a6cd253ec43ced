/*
 * Receives nearby point-of-interest search results for the map address picker and shows them in
 * the nearby list through a new adapter. An error result or a null POI list leaves the list as it
 * was.
 */
package com.android.anshuang.activity.todoor;

import com.android.anshuang.adapter2.PoiAddressAdapter;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

class PoiSearchResultListener implements OnGetPoiSearchResultListener
{
    final SelectInputAddressActivity activity;
    
    PoiSearchResultListener(SelectInputAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onGetPoiResult(PoiResult result)
    {
        if (result.error == SearchResult.ERRORNO.NO_ERROR)
        {
            if (result.getAllPoi() == null)
            {
                return;
            }
            activity.poiList = result.getAllPoi();
            // Each result gets a new adapter instead of an update to the old one, so the list
            // shows exactly this result's POIs.
            activity.poiAdapter = new PoiAddressAdapter(activity.getApplicationContext(),
                activity.poiList);
            activity.nearbyList.setAdapter(activity.poiAdapter);
        }
        else
        {
            return;
        }
    }
    
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result)
    {
        if (result.error == SearchResult.ERRORNO.NO_ERROR)
        {}
        else
        {}
    }
}

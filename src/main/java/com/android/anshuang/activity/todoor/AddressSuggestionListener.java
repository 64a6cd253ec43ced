/*
 * Receives suggestion results requested by the address text watcher and shows them in the
 * activity's address list, or hides the list when nothing usable comes back.
 */
package com.android.anshuang.activity.todoor;

import android.view.View;

import com.android.anshuang.adapter2.SuggestionAdapter;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

class AddressSuggestionListener implements OnGetSuggestionResultListener
{
    final InputAddressActivity activity;
    
    AddressSuggestionListener(InputAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult)
    {
        // A null result or a null suggestion list hides the list and leaves the earlier
        // suggestions and adapter in place.
        if (suggestionResult == null
            || suggestionResult.getAllSuggestions() == null)
        {
            activity.addressList.setVisibility(View.GONE);
            return;
        }
        activity.suggestions = suggestionResult.getAllSuggestions();
        // A new adapter is built for each result rather than the old one being updated.
        activity.adapter = new SuggestionAdapter(activity.getApplicationContext(),
            activity.suggestions);
        activity.addressList.setAdapter(activity.adapter);
        activity.addressList.setVisibility(View.VISIBLE);
    }
}

/*
 * Receives suggestion results for the map address picker and, while the picker is in suggestion
 * mode, shows them in the search list through a new adapter. Results that arrive outside
 * suggestion mode are dropped.
 */
package com.android.anshuang.activity.todoor;

import android.view.View;

import com.android.anshuang.adapter2.SuggestionAdapter;
import com.android.anshuang.util.LogUtil;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

class SelectSuggestionListener implements OnGetSuggestionResultListener
{
    final SelectInputAddressActivity activity;
    
    SelectSuggestionListener(SelectInputAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onGetSuggestionResult(SuggestionResult result)
    {
        if (result == null || result.getAllSuggestions() == null
            || !activity.isSuggestMode)
        {
            return;
        }
        // The first suggestion's key and district are logged only when the list is non-empty; an
        // empty list still replaces the adapter below.
        if (!result.getAllSuggestions().isEmpty())
        LogUtil.info("SelectInputAddressActivity", "size="
            + result.getAllSuggestions().get(0)
                .key
            + ","
            + result.getAllSuggestions().get(0)
                .district);
        activity.suggestions = result.getAllSuggestions();
        activity.adapter = new SuggestionAdapter(activity.getApplicationContext(),
            activity.suggestions);
        activity.searchList.setAdapter(activity.adapter);
        activity.searchList.setVisibility(View.VISIBLE);
    }
}

/*
 * Drives the map address picker's search box. Every edit requests suggestions for the default
 * city, and the text length switches the page between suggestion mode, with the list and clear
 * button shown, and normal mode, with both hidden.
 */
package com.android.anshuang.activity.todoor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.anshuang.config.AppConfig;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SelectAddressTextWatcher implements TextWatcher
{
    final SelectInputAddressActivity activity;
    
    SelectAddressTextWatcher(SelectInputAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        activity.keyWord = s;
        activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption())
            .city(AppConfig.DEFAULT_CITY)
            .keyword(s.toString()));
        if (s.length() > 0)
        {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.searchList.setVisibility(View.VISIBLE);
            // SelectSuggestionListener reads isSuggestMode and drops results that arrive after the
            // field was emptied, even though a request was still sent for the empty text.
            activity.isSuggestMode = true;
        }
        else
        {
            activity.clearButton.setVisibility(View.GONE);
            activity.searchList.setVisibility(View.GONE);
            activity.isSuggestMode = false;
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
        int after)
    {
        
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
        
    }
}

/*
 * Shows the clear-keyword button on the search page while the field holds text and hides it when
 * the field is empty; no search is started here.
 */
package com.android.anshuang.activity.todoor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
    final ToDoorSearchActivity activity;
    
    SearchTextWatcher(ToDoorSearchActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The check runs on every change, so emptying the text by any means also hides the button.
        if (s.length() > 0)
        {
            activity.clearKeyWordButton.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.clearKeyWordButton.setVisibility(View.GONE);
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

/*
 * Shows the activity's search result list on any focus change, whether the field gains or loses
 * focus, since hasFocus is not checked.
 */
package com.android.anshuang.activity.todoor;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener
{
    final SelectInputAddressActivity activity;
    
    SearchFocusListener(SelectInputAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // 焦点变化时显示搜索结果列表
        activity.searchList.setVisibility(View.VISIBLE);
    }
}

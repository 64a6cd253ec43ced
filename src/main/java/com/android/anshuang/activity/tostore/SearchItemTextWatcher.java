/*
 * Shows the clear button while the search box holds any text and hides it with GONE when the box
 * is empty, checked on every text change. The before and after callbacks do nothing.
 */
package com.android.anshuang.activity.tostore;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 根据搜索框文字长度改变显示
 */
class SearchItemTextWatcher implements TextWatcher {
	
	final SearchItemActivity activity;

	SearchItemTextWatcher(SearchItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if(arg0.length() > 0){
			this.activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			this.activity.clearButton.setVisibility(View.GONE);
		}
	}

}

/*
 * Keeps the search screen's clear button in step with the search box. Every text change shows the
 * button for non-empty text and hides it with GONE otherwise. The before and after hooks do
 * nothing.
 */
package com.android.anshuang.activity.tostore;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 根据搜索框中的内容改变时候进行改变事情
 */
class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if (arg0.length() > 0) {//如果文字的长度大于0那么就显示清除搜索框的按钮
			this.activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			this.activity.clearButton.setVisibility(View.GONE);
		}
	}

}

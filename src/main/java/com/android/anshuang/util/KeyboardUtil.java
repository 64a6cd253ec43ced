package com.android.anshuang.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

	public static void showKeyboard(EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The toggle is only the fallback for when showSoftInput does not take, e.g. in onResume
		// before the window has focus; toggling a keyboard already shown would hide it again.
		if (!imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}
	
	public static void hideKeyboard(EditText editText, Context context){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 place no restriction, so the keyboard is hidden however it was shown.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}

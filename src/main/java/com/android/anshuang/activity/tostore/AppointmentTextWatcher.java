/*
 * Watches an edit field on the appointment screen, logging each text change with its position and
 * lengths, and tells the user through a toast on the activity when the field has been left blank.
 */
package com.android.anshuang.activity.tostore;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

class AppointmentTextWatcher implements TextWatcher {

	final AppointmentImmediatelyActivity activity;

	AppointmentTextWatcher(AppointmentImmediatelyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		LogUtil.info("AppointmentImmediatelyActivity",
				"onTextChanged s = " + s.toString() + " start = " + start
						+ " count = " + count + " before = " + before);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		LogUtil.info("AppointmentImmediatelyActivity",
				"beforeTextChanged s = " + s.toString() + " start = " + start
						+ " count = " + count + " after = " + after);
	}

	@Override
	public void afterTextChanged(Editable s) {
		LogUtil.info("AppointmentImmediatelyActivity", "afterTextChanged s = " + s.toString());
		// Runs after every edit, so deleting the last character shows the toast each time, while
		// any non-blank text passes with no feedback and nothing in the field is changed.
		if (CommonUtil.isBlank(s.toString())) {
			ToastUtil.show(activity,
					"人数不能为空");
		} 
	}

}

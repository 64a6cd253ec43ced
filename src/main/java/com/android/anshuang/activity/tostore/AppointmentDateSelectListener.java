/*
 * Copies the date and time chosen in the wheel picker into the service time text when the dialog
 * button is clicked.
 */
package com.android.anshuang.activity.tostore;

import android.content.DialogInterface;

import com.android.anshuang.view.widget.time.DateWheelPicker;

/**
 * 日期选择对话框的确认监听器
 */
class AppointmentDateSelectListener implements DialogInterface.OnClickListener {
	
	final AppointmentImmediatelyActivity activity;
	private final DateWheelPicker picker;

	AppointmentDateSelectListener(AppointmentImmediatelyActivity activity, DateWheelPicker picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// The picker is read only at click time, so the text shows the last selection.
		this.activity.tvServiceTime.setText(this.picker.getSelectedDateTime());
		
	}

}

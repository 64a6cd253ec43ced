/*
 * Dialog click callback that keeps a reference to the appointment activity. Its click handler
 * takes no action for any button.
 */
package com.android.anshuang.activity.tostore;

import android.content.DialogInterface;

class AppointmentDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Activity passed in at construction, held for the lifetime of the listener.
     */
    final AppointmentImmediatelyActivity activity;
    AppointmentDialogClickListener(AppointmentImmediatelyActivity appointmentImmediatelyActivity) {
        activity = appointmentImmediatelyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Dismisses MainActivity's area popup on click, and does nothing when the popup is null or already
 * hidden.
 */
package com.android.anshuang.activity;

import android.view.View;

class AreaPopupCloseListener implements View.OnClickListener {
	final MainActivity activity;

    AreaPopupCloseListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.areaPopup != null && activity.areaPopup.isShowing())
            activity.areaPopup.dismiss();
    }
}

/*
 * Dismisses MainActivity's filter popup on click when it exists and is showing, and otherwise the
 * click has no effect.
 */
package com.android.anshuang.activity;

import android.view.View;

class FilterPopupCloseListener implements View.OnClickListener {
	final MainActivity activity;

    FilterPopupCloseListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterPopup != null && activity.filterPopup.isShowing())
            activity.filterPopup.dismiss();
    }


}

/*
 * Dismisses MainActivity's order popup on click, and does nothing when it is null or not showing.
 */
package com.android.anshuang.activity;

import android.view.View;

class OrderPopupCloseListener implements View.OnClickListener {
	final MainActivity activity;

    OrderPopupCloseListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderPopup != null && activity.orderPopup.isShowing())
            activity.orderPopup.dismiss();
    }
}

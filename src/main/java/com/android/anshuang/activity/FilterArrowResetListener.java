/*
 * When a popup closes, rotates the filter arrow back to 0 degrees over 300 ms. It uses
 * filterArrowTop when categoryLayoutTop exists and is visible, and filterArrow otherwise, so the
 * arrow in the header on screen is the one reset.
 */
package com.android.anshuang.activity;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.PopupWindow;

class FilterArrowResetListener implements PopupWindow.OnDismissListener {
	final MainActivity activity;

    FilterArrowResetListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    	if (activity.categoryLayoutTop != null && activity.categoryLayoutTop.getVisibility() == View.VISIBLE)
            ViewCompat.animate(activity.filterArrowTop).rotation(0F).setDuration(300L).start();
    	else
    		ViewCompat.animate(activity.filterArrow).rotation(0F).setDuration(300L).start();
    }
}

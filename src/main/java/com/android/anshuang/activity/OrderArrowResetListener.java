/*
 * When a popup closes, rotates the order arrow back to 0 degrees over 300 ms. It uses
 * orderArrowTop when categoryLayoutTop exists and is visible, and orderArrow otherwise.
 */
package com.android.anshuang.activity;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.PopupWindow;

class OrderArrowResetListener implements PopupWindow.OnDismissListener {
	final MainActivity activity;

    OrderArrowResetListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    	if (activity.categoryLayoutTop != null && activity.categoryLayoutTop.getVisibility() == View.VISIBLE)
            ViewCompat.animate(activity.orderArrowTop).rotation(0F).setDuration(300L).start();
    	else
    		ViewCompat.animate(activity.orderArrow).rotation(0F).setDuration(300L).start();
    }
}

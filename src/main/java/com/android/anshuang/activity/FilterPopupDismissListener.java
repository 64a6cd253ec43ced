package com.android.anshuang.activity;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.PopupWindow;

class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
	final MainActivity activity;

    FilterPopupDismissListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    	// Resets the arrow on whichever category bar is showing. A null categoryLayoutTop falls
    	// back to areaArrow.
    	if (activity.categoryLayoutTop != null && activity.categoryLayoutTop.getVisibility() == View.VISIBLE)
            ViewCompat.y(activity.areaArrowTop).e(0F).a(300L).e();
    	else
    		ViewCompat.y(activity.areaArrow).e(0F).a(300L).e();
    }
}

/*
 * Places each coupon tab's count label from tab 0's screen position and then shows it. It reads
 * laid-out positions and widths, so the tab group must already be laid out.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.android.anshuang.util.DisplayUtil;

class CouponIndicatorPositionTask implements Runnable {

	final MineCunponActivtiy activity;

	CouponIndicatorPositionTask(MineCunponActivtiy activity) {
		this.activity = activity;
    }
    
    @Override
    public void run() {
    	int[] location = new int[2];
    	activity.tabGroup.getChildAt(0).getLocationOnScreen(location);
    	for(int i = 0; i < activity.tabCounts.length; i++) {
    		// The offset is tab 0's x, plus half its width, plus i times tab i's width, plus (25 +
    		// 15·i) dp; for i = 2 with tab 0 at x 0 and 150 px tabs, this gives 75 + 300 px + 55
    		// dp.
    		ViewCompat.setTranslationX(activity.tabCounts[i], location[0] + activity.tabGroup.getChildAt(0).getWidth() / 2 
    				+ activity.tabGroup.getChildAt(i).getWidth() * i 
    				+ DisplayUtil.dpToPx(activity.getWindowManager(), 25 + 15 * i));
    		activity.tabCounts[i].setVisibility(View.VISIBLE);
    	}
    }
}

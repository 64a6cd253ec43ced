/*
 * Places each count label beside its category tab, starting from tab 0's screen position, and then
 * shows it. Because it reads on-screen positions and widths, it must run after the tab group has
 * been laid out, and countViews must not outnumber the group's children.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.android.anshuang.util.DisplayUtil;

class CollectIndicatorPositionTask implements Runnable {

	final MineCollectActivity activity;

	CollectIndicatorPositionTask(MineCollectActivity activity) {
		this.activity = activity;
	}

	@Override
    public void run() {
    	int[] location = new int[2];
    	activity.categoryGroup.getChildAt(0).getLocationOnScreen(location);
    	for(int i = 0; i < activity.countViews.length; i++) {
    		// The offset is tab 0's left x, plus half its width, plus i times tab i's width, plus
    		// 25 + 20·i dp; for i = 1 with tab 0 at x 0 and both tabs 200 px wide, this gives 100
    		// + 200 px + 45 dp.
    		ViewCompat.setTranslationX(activity.countViews[i], location[0] + activity.categoryGroup.getChildAt(0).getWidth() / 2 
    				+ activity.categoryGroup.getChildAt(i).getWidth() * i 
    				+ DisplayUtil.dpToPx(activity.getWindowManager(), 25 + 20 * i));
    		activity.countViews[i].setVisibility(View.VISIBLE);
    	}
    }
}

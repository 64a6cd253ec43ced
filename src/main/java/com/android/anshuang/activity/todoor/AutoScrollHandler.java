/*
 * Moves the service detail ViewPager forward one page for each message it receives, and wraps from
 * the last image back to the first. It does nothing while the image list is null or empty.
 */
package com.android.anshuang.activity.todoor;

import android.os.Handler;
import android.os.Message;

 class AutoScrollHandler extends Handler {
	AutoScrollHandler(ServiceDetailActivity activity){this.activity=activity;}
	final ServiceDetailActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if(null==activity.imageViews||activity.imageViews.isEmpty()) return;
		activity.viewPager.setCurrentItem((activity.viewPager.getCurrentItem()+1)%activity.imageViews.size());
	}
}

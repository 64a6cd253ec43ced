/*
 * Moves the ad pager one page forward with animation, wrapping after the last page: with 3 ads,
 * page 2 goes to 0.
 */
package com.android.anshuang.adapter3;

/**
 * 控制图片滚动
 */
class AdPageSwitcher implements Runnable {
	final AdRotateTask task;
	
    AdPageSwitcher(AdRotateTask task) {
        this.task = task;
    }

	@Override
	public void run() {
		int position = (task.owner.viewPager.getCurrentItem() + 1)
				% task.owner.ads.size();
		task.owner.viewPager.setCurrentItem(position, true);
	}
	
}

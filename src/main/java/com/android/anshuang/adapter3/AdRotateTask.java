/*
 * Timer task that, once the ad pager exists and ads are present, posts an AdPageSwitcher to the UI
 * thread, where view changes must run.
 */
package com.android.anshuang.adapter3;

import android.app.Activity;

import java.util.TimerTask;

/**
 * 定时切换到下一张广告图
 */
class AdRotateTask extends TimerTask {
	
	final StoreListAdapter owner;
	
	AdRotateTask(StoreListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.viewPager == null){
			return;
		}
		if(owner.ads !=null && !owner.ads.isEmpty()){
			((Activity) owner.context).runOnUiThread(new AdPageSwitcher(this));
		}
	}
}

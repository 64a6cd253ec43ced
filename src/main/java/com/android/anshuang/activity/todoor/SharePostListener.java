/*
 * Receives the result of a social share post from the service detail screen. Only code 200 shows a
 * toast, logs, and reloads the item's related info through the activity; the start callback does
 * nothing.
 */
package com.android.anshuang.activity.todoor;

import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePostListener implements SocializeListeners.SnsPostListener {

	SharePostListener(ServiceDetailActivity activity){this.activity =activity;}
	final ServiceDetailActivity activity;
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onComplete(SHARE_MEDIA media, int eCode,
			SocializeEntity entity) {
		if (200 == eCode) {
			ToastUtil.show(activity.activity, "");
			LogUtil.info("ServiceItemDetailActivity", "");
			activity.loadItemRelatedInfo();
		}
		
	}

}

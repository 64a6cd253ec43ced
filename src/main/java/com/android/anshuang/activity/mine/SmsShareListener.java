/*
 * Listens for the result of an SMS share from InvateFriendActivity. It only writes a log line when
 * the share completes with status 200. The start callback does nothing, and other status codes are
 * ignored.
 */
package com.android.anshuang.activity.mine;

import com.android.anshuang.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SmsShareListener implements SocializeListeners.SnsPostListener {

	final InvateFriendActivity activity;

	SmsShareListener(InvateFriendActivity invateFriendActivity) {
		this.activity = invateFriendActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
		if (arg1 == 200) {
			LogUtil.info("InvateFriendActivity", "短信要求成功!");
		}
	}
}

/*
 * Listens for a WeChat invitation share from InvateFriendActivity. The start callback writes a log
 * line, and completion with status 200 shows a success toast. Any other status passes silently.
 */
package com.android.anshuang.activity.mine;

import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeChatShareListener implements SocializeListeners.SnsPostListener {

	final InvateFriendActivity activity;

	WeChatShareListener(InvateFriendActivity invateFriendActivity) {
		this.activity = invateFriendActivity;
	}

	@Override
	public void onStart() {
		LogUtil.info("InvateFriendActivity", "微信邀请onStart");
	}

	@Override
	public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
		if (arg1 == 200) {
			ToastUtil.show(activity, "微信邀请成功!");
		}
	}
}

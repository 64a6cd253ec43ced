/*
 * Moves the ad pager forward one page for each message it receives, wrapping round after the last
 * page.
 */
package com.android.anshuang.fragment.tostore;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播图自动滚动处理
 *
 */
class AdHandler extends Handler {

	final ToStoreFragment fragment;

	AdHandler(ToStoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.vpAds != null && fragment.ads != null && !fragment.ads.isEmpty()) {
			// With 3 ads on page 2, (2 + 1) % 3 gives 0, so the pager returns to the first banner;
			// the empty check keeps the modulo away from zero.
			fragment.vpAds.setCurrentItem((fragment.vpAds.getCurrentItem() + 1) % fragment.ads.size(), true);
		}
	}
}

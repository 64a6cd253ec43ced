/*
 * Advances the banner pager by one page each time a message arrives, wrapping to the start. With 4
 * images, page 3 moves to 0.
 */
package com.android.anshuang.activity.tostore;

import android.os.Handler;
import android.os.Message;

class StoreDetailBannerHandler extends Handler {
    final StoreDetailActivity activity;
    StoreDetailBannerHandler(StoreDetailActivity storeDetailActivity) {
        activity = storeDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null or empty image list skips the move, which also avoids a modulo by zero.
        if (activity.imageViews != null && !activity.imageViews.isEmpty()) {
            int pos = activity.adViewPager.getCurrentItem() + 1;
            activity.adViewPager.setCurrentItem(pos % activity.imageViews.size());
        }
    }
}

/*
 * Advances the image pager one page per message, wrapping to the first image after the last.
 */
package com.android.anshuang.activity.tostore;

import android.os.Handler;
import android.os.Message;

class ItemDetailSlideHandler extends Handler {

    final ItemDetailActivity activity;

    ItemDetailSlideHandler(ItemDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.imageViews != null &&
                !activity.imageViews.isEmpty()) {
            int currentIndex = activity.imageViewPager
                    .getCurrentItem();
            currentIndex = currentIndex + 1;
            // Wraps around: with 3 images, page 2 + 1 = 3 becomes 0. A null or empty image list
            // skips the step.
            currentIndex = currentIndex % activity.imageViews.size();
            activity.imageViewPager.setCurrentItem(currentIndex);
        }
    }

}

/*
 * Advances the banner ViewPager one page per message and wraps to the first page after the last;
 * FoundFragment.AutoScrollTask sends the messages.
 */
package com.android.anshuang.fragment.found;

import android.os.Handler;
import android.os.Message;

/**
 * 滑动轮播图的处理
 */
class SlideHandler extends Handler {
    final FoundFragment fragment;

    SlideHandler(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 检查ViewPager是否存在
        if (fragment.viewPager != null) {
            if (fragment.bannerList == null || fragment.bannerList.isEmpty()) {
                return;
            }
            // ViewPager的下一项，到末尾后回到第一项
            int newitem = (fragment.viewPager.getCurrentItem() + 1) % fragment.bannerList.size();
            // 设置滑动到下一项
            fragment.viewPager.setCurrentItem(newitem, true);

        }
    }
}

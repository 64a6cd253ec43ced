/*
 * Advances the carousel pager by one page with a smooth scroll, wrapping back to the first ad.
 */
package com.android.anshuang.adapter.found;

class SwitchPageTask implements Runnable {

    final AdTimerTask task;

    SwitchPageTask(AdTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 当前轮播到的位置
        int curIndex = task.adapter.viewPager.getCurrentItem();
        // 轮播图总个数
        int count = task.adapter.adBeans.size();
        // 下一个位置
        int nextIndex = (curIndex + 1) % count;
        // With four ads, index 3 wraps to 0.
        task.adapter.viewPager.setCurrentItem(nextIndex, true);
    }
}

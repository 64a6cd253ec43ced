/*
 * Closes the navigation activity when Baidu route guidance ends; other guide actions are ignored.
 */
package com.android.anshuang.activity.tostore;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * 导航完毕监听器
 */
class BNavigationEndListener implements BNRouteGuideManager.OnNavigationListener {

    final BNavigatorActivity activity;

    BNavigationEndListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Other guidance actions need no handling here.
     */
    @Override
    public void notifyOtherAction(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    public void onNaviGuideEnd() {
        activity.finish();
    }

}

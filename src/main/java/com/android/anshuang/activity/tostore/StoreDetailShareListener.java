/*
 * Share callback for StoreDetailActivity. The start event is ignored. Only a completion code of
 * 200 shows a toast, logs and calls recordShare, and other codes give no feedback.
 */
package com.android.anshuang.activity.tostore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

class StoreDetailShareListener implements SocializeListeners.SnsPostListener {
    final StoreDetailActivity activity;
    StoreDetailShareListener(StoreDetailActivity storeDetailActivity) {
        activity = storeDetailActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (200 == eCode) {
            ToastUtil.show(activity, "分享成功");
            LogUtil.info("StoreDetailActivity", "分享成功!");
            activity.recordShare();
        }
    }
}

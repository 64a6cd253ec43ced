/*
 * Share callback for StoreBodyRunnerDetailActivity. Nothing happens when sharing starts. On
 * completion with code 200, it shows a toast, logs, and calls recordShare on the activity.
 */
package com.android.anshuang.activity.tostore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

class StoreBodyRunnerShareListener implements SocializeListeners.SnsPostListener {
    final StoreBodyRunnerDetailActivity activity;
    StoreBodyRunnerShareListener(StoreBodyRunnerDetailActivity storeBodyRunnerDetailActivity) {
        activity = storeBodyRunnerDetailActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        // Any other completion code is ignored without feedback or a recordShare call.
        if (200 == eCode) {
            ToastUtil.show(activity.activity, "分享成功");
            LogUtil.info("StoreBodyRunnerDetailActivity", "分享成功!");
            activity.recordShare();
        }
    }
}

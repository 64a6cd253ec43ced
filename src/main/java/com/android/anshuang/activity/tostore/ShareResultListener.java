/*
 * Umeng share callback for the item detail page. On status 200 it shows a toast, logs success and
 * records a browse through the activity; any other status is ignored.
 */
package com.android.anshuang.activity.tostore;

import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

//分享结果监听器
class ShareResultListener implements SocializeListeners.SnsPostListener {

    final ItemDetailActivity activity;

    ShareResultListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is needed when sharing starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int eCode, SocializeEntity entity) {
        if (200 == eCode) {
            ToastUtil.show(activity.activity, "分享成功");
            LogUtil.info(ItemDetailActivity.TAG, "分享成功!");
            activity.recordBrowse();
        }
    }

}

/*
 * Reacts to the end of a share from the masseur page. Only status code 200 counts as success,
 * which shows a toast, logs it and calls the activity's cancelCollectMasseur; other codes and
 * onStart do nothing.
 */
package com.android.anshuang.activity.todoor;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

class ShareResultListener implements SocializeListeners.SnsPostListener
{
    final BodyRunnerDetailActivity activity;
    
    ShareResultListener(BodyRunnerDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onStart()
    {
        
    }
    
    @Override
    public void onComplete(SHARE_MEDIA share_media, int eCode,
        SocializeEntity socializeEntity)
    {
        if (200 == eCode)
        {
            ToastUtil.show(activity, "分享成功");
            LogUtil.info("BodyRunnerDetailActivity", "分享成功!");
            activity.cancelCollectMasseur();
        }
    }
    
}

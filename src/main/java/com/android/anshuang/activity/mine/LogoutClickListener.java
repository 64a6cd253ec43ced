/*
 * Logs the user out on click. It deletes the stored account, profile and count entries from
 * preferences and clears the shared district setting. It then closes the personal info screen and
 * uploads an operation log of type "5".
 */
package com.android.anshuang.activity.mine;

import android.view.View;

import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.applog.AppLogUploader;

/**
 * 退出登录的监听器
 */
class LogoutClickListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    LogoutClickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //需要移除sp中存储的用户相关信息
        SpUtil.remove(activity, "telephone");
        // Keys are removed one by one, so any new per-user preference key must be listed here to
        // be cleared on logout.
        SpUtil.remove(activity, "userpwd");
        SpUtil.remove(activity, "userHeadImg");
        SpUtil.remove(activity, "nickName");
        SpUtil.remove(activity, "userSignature");
        SpUtil.remove(activity, "gender");
        SpUtil.remove(activity, "hasLocalHeadImg");
        SpUtil.remove(activity, "loginType");
        SpUtil.remove(activity, "jltUserId");
        SpUtil.remove(activity, "accountBalance");
        SpUtil.remove(activity, "couponNum");
        SpUtil.remove(activity, "collectNum");
        SpUtil.remove(activity, "tostoreAssessmentNum");
        SpUtil.remove(activity, "todoorAssessmentNum");
        SpUtil.remove(activity, "todoorOrdertNum");
        // The district is copied before it is reset, so the log still reports the user's area. The
        // upload uses the application context, which stays valid after this screen finishes.
        String district = AppConfig.district;
        //将AppConfig中区域信息重置
        AppConfig.district = "";
        //关闭当前的个人信息页面
        activity.finish();
        //上传操作信息
        AppLogUploader.uploadOperationLog(activity.getApplicationContext(),
                "5", district, "用户退出登录");
    }
}

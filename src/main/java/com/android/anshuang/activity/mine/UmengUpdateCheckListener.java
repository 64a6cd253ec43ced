/*
 * Reacts to the result of an update check. Status 0 opens the update dialog with the returned
 * info. Statuses 1, 2 and 3 show short toasts for already being on the latest version, having no
 * Wi-Fi and timing out.
 */
package com.android.anshuang.activity.mine;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 自动版本更新监听器
 */
class UmengUpdateCheckListener implements UmengUpdateListener {

    final MoreActivity activity;

    UmengUpdateCheckListener(MoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Any status other than 0 to 3 matches no case and shows nothing.
        switch (updateStatus) {
            case 0: // has update
                //有更新则弹出更新框
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(activity, "当前为最新版本", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(activity, "请求超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

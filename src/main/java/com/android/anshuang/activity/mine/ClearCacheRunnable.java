/*
 * Does the cache clearing after ClearCacheThread posts it. It dismisses the confirm dialog, clears
 * the image loader's memory and disk caches, then drops the app database and shows a success
 * toast.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;

import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 主线程执行
 */
class ClearCacheRunnable implements Runnable {

    final ClearCacheThread thread;
    private final AlertDialog dialog;

    ClearCacheRunnable(ClearCacheThread thread, AlertDialog dialog) {
        this.thread = thread;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        //移除对话框
        dialog.dismiss();
        //清理图片加载器的缓存
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        //清理数据库
        try {
            DbHelper.getDbUtils(thread.listener.activity.getApplicationContext()).dropDb();
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
            // On a database error the success toast is skipped, but the image caches have already
            // been cleared by then.
            return;
        }
        ToastUtil.show(thread.listener.activity, "缓存清理成功!");
    }
}

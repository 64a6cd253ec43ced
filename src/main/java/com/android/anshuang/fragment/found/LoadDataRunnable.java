/*
 * Worker-thread step of FoundFragment.loadData. It reads every cached banner and article row
 * through DbUtils into the fragment's shared list fields, then posts UpdateUiRunnable to the UI
 * thread.
 */
package com.android.anshuang.fragment.found;

import android.app.Activity;

import com.android.anshuang.bean.ArticleImgBean;
import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class LoadDataRunnable implements Runnable {
    final FoundFragment fragment;

    LoadDataRunnable(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DbUtils db = DbHelper.getDbUtils(fragment.hostActivity);
        try {
            fragment.bannerList = db.findAll(ArticleImgBean.class);
            fragment.articleList = db.findAll(ArticleListBean.class);
            // The fragment may have been detached while the query ran; then getActivity is null
            // and the UI step is skipped, though the lists are already assigned.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new UpdateUiRunnable(this));
            }
        } catch (DbException e) {
            // On a database error the UI step is not posted, and any list assigned before the
            // failure stays set.
            e.printStackTrace();
        }
    }
}

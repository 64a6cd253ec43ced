/*
 * Replaces the cached banner and article tables with the given lists on a worker thread started
 * from FoundFragment.saveToDatabase. Both tables are cleared first, so a null list leaves its
 * table empty rather than keeping the old rows.
 */
package com.android.anshuang.fragment.found;

import com.android.anshuang.bean.ArticleImgBean;
import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class SaveDataRunnable implements Runnable {
    final FoundFragment fragment;
    private final List bannerList;
    private final List articleList;

    SaveDataRunnable(FoundFragment fragment, List bannerList, List articleList) {
        this.fragment = fragment;
        this.bannerList = bannerList;
        this.articleList = articleList;
    }

    @Override
    public void run() {
        DbUtils db = DbHelper.getDbUtils(fragment.hostActivity);
        try {
            // Enables transactions on this DbUtils instance before the delete and save calls
            // below.
            db.configAllowTransaction(true);
            db.deleteAll(ArticleImgBean.class);
            db.deleteAll(ArticleListBean.class);
            if (bannerList != null) {
                db.saveAll(bannerList);
            }
            if (articleList != null) {
                db.saveAll(articleList);
            }
        } catch (DbException e) {
            // An exception skips the remaining steps, and the error is only printed.
            e.printStackTrace();
        }
    }
}

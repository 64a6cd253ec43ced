/*
 * Replaces the cached BodyRunnerBean table with the given list on a background thread, so the next
 * LoadFromDbRunnable reads the latest full list.
 */
package com.android.anshuang.fragment.todoor;

import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;

import java.util.List;

class SaveToDbRunnable implements Runnable {
    final ToDoorFragment fragment;

    SaveToDbRunnable(ToDoorFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    private final List items;

    @Override
    public void run() {
        DbUtils db = DbHelper.getDbUtils(fragment.hostActivity);
        try {
            db.configAllowTransaction(true);
            // Deleting first keeps the table an exact copy of the list; null items leave it empty,
            // and any exception is only printed.
            db.deleteAll(BodyRunnerBean.class);
            if (items != null) {
                db.saveAll(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

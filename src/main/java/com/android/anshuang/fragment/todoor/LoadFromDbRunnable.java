/*
 * Reads every cached BodyRunnerBean row on a background thread into the fragment's bodyRunners,
 * then posts SetAdapterRunnable to the UI thread to bind them.
 */
package com.android.anshuang.fragment.todoor;

import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class LoadFromDbRunnable implements Runnable {
    final ToDoorFragment fragment;

    LoadFromDbRunnable(ToDoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DbUtils db = DbHelper.getDbUtils(fragment.hostActivity);
        try {
            fragment.bodyRunners = db.findAll(BodyRunnerBean.class);
            // View and adapter changes must run on the UI thread; a database failure is only
            // printed and leaves the list unbound.
            fragment.getActivity().runOnUiThread(new SetAdapterRunnable (this));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}

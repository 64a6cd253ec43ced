/*
 * Runs on the UI thread after LoadFromDbRunnable to show the cached list, sizing the load-more
 * footer to the row count and attaching a new BodyRunnerAdapter over bodyRunners.
 */
package com.android.anshuang.fragment.todoor;

import com.android.anshuang.adapter2.BodyRunnerAdapter;
import com.android.anshuang.util.ListViewUtil;

class SetAdapterRunnable implements Runnable {
    final LoadFromDbRunnable loadTask;

    SetAdapterRunnable(LoadFromDbRunnable loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        // When bodyRunners is null nothing is bound, and the list waits for a server reply to set
        // an adapter.
        if (loadTask.fragment.bodyRunners != null) {
            ListViewUtil.updateLoadMore(loadTask.fragment.listView, loadTask.fragment.bodyRunners.size());
            loadTask.fragment.adapter = new BodyRunnerAdapter(loadTask.fragment.hostActivity, loadTask.fragment.bodyRunners, "", true);
            loadTask.fragment.listView.setAdapter(loadTask.fragment.adapter);
        }
    }
}

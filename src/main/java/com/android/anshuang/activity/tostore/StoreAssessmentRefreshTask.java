/*
 * Runnable that requests the comments again with refresh set to true, then calls finishRefresh
 * right after issuing the request.
 */
package com.android.anshuang.activity.tostore;

class StoreAssessmentRefreshTask implements Runnable {
    final StoreAssessmentActivity activity;
    StoreAssessmentRefreshTask(StoreAssessmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestComments(true);
        activity.finishRefresh();
    }
}

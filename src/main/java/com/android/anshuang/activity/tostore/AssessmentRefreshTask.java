/*
 * Reloads the current tab's comments as a refresh, then ends the activity's refresh state.
 */
package com.android.anshuang.activity.tostore;

class AssessmentRefreshTask implements Runnable {

    final AssessmentActivity activity;

    AssessmentRefreshTask(AssessmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestComments(true);
        activity.finishRefresh();
    }

}

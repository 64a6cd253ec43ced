/*
 * Runnable that calls the list view's runPendingAction when it is executed.
 */
package com.android.anshuang.view;

class ListRunnable implements Runnable {
    final XListView listView;

    ListRunnable(XListView listView) {
        this.listView = listView;
    }

    public void run() {
        this.listView.runPendingAction();
    }
}

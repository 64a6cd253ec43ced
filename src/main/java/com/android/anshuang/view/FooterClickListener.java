/*
 * Lets a tap on the XListView footer start loading more; startLoadMore ignores the tap while a
 * load or refresh is already running.
 */
package com.android.anshuang.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final XListView listView;

    FooterClickListener(XListView listView) {
        this.listView = listView;
    }

    public void onClick(View v) {
        listView.startLoadMore();
    }
}

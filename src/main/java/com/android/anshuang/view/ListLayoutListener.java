/*
 * Copies the header content view's height into the list once layout has measured it, then
 * unregisters itself so this runs only once.
 */
package com.android.anshuang.view;

import android.view.ViewTreeObserver;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    ListLayoutListener(XListView listView) {
        this.listView = listView;
    }

    public void onGlobalLayout() {
        this.listView.headerContentHeight = this.listView.headerContentView.getHeight();
        this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}

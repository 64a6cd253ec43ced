package com.android.anshuang.activity.tostore;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener{

	final StoreDetailActivity activity;

    ListScrollListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle clears isAutoPlay. Any other scroll state sets it.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.isAutoPlay = false;
                break;
            default:
                activity.isAutoPlay = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While isAutoPlay is false, one onScroll call is swallowed and the flag is set again.
        if (!activity.isAutoPlay) {
            activity.isAutoPlay = true;
            return;
        }

        for (int i = 0; i < activity.leftListView.getCount(); i++) {
            // Every left list position is checked. The one whose position equals the category of
            // the first visible right row becomes selected, and the list is positioned at i - 9.
            if (i == activity.rightAdapter.getCategoryAt(firstVisibleItem) && activity.leftAdapter.getSelected() != i) {
                activity.leftAdapter.setSelected(i);
                activity.leftListView.setSelection(i - 9);
            }
        }
    }
}

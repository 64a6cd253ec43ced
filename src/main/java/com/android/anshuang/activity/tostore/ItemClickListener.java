/*
 * Selects the tapped category and scrolls the item list to that category's first row. Clearing
 * isAutoPlay makes the next onScroll in ListScrollListener skip its resync.
 */
package com.android.anshuang.activity.tostore;

import android.view.View;
import android.widget.AdapterView;

/***
 * 商品分类列表监听类
 *
 *
 */
class ItemClickListener implements AdapterView.OnItemClickListener{

	final StoreDetailActivity activity;

    ItemClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.isAutoPlay = false;
        activity.leftAdapter.setSelected(position);
        // Each earlier category spans its item count plus one row. With counts 3 and 4, tapping
        // position 2 scrolls to row 9.
        int sum = 0;
        for (int i = 0; i < position; i++) {
            final int size = activity.rightAdapter.getCategoryItemCount(i);
            sum += size + 1;
        }
        activity.rightListView.setSelection(sum);
    }
}

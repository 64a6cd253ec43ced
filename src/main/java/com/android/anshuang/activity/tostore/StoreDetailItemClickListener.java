/*
 * Opens ServiceDetailActivity when a service row in the store's pinned-header list is tapped, or
 * LoginQuickActivity when AppConfig.district is blank. The tapped item is looked up through
 * rightAdapter by group and child position. The activity's own intent is reused, so its existing
 * extras travel along with the item id, shop type, the item's selected count and the selection
 * totals. Section header taps do nothing.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.activity.todoor.ServiceDetailActivity;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.view.pinnerheadListview.PinnedHeaderListView;

import java.util.ArrayList;

class StoreDetailItemClickListener extends PinnedHeaderListView.OnItemClickListener {
    final StoreDetailActivity activity;
    StoreDetailItemClickListener(StoreDetailActivity storeDetailActivity) {
        activity = storeDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                             int groupPosition, int childPosition, long id) {
        // a blank value means nobody is logged in
        if (!CommonUtil.isBlank(AppConfig.district)) {
            if (activity.rightAdapter != null) {
                // With no group items there is nothing to look up, so the tap is ignored.
                if (activity.rightAdapter.getGroupItems() == null) {
                    return;
                }
                // getGroupItems holds one list per group, and the item is the childPosition entry
                // of the groupPosition list.
                ServiceItem item = (ServiceItem) ((ArrayList<?>) activity.rightAdapter
                        .getGroupItems().get(groupPosition))
                        .get(childPosition);
                if (item != null) {
                    // Reusing getIntent changes the activity's own intent object, so the class,
                    // action and extras set here stay on it afterward.
                    Intent intent = activity.getIntent();
                    intent.setClass(activity.getApplicationContext(),
                            ServiceDetailActivity.class);
                    intent.setAction("StoreDetailActivity");
                    intent.putExtra("ItemId", item.getItemId());
                    intent.putExtra("shopType", activity.shopType);
                    // getCounts is indexed the same way as the group items, giving the count
                    // chosen for this item.
                    intent.putExtra("selectNum",
                            activity.rightAdapter.getCounts()[groupPosition][childPosition]);
                    intent.putExtra("totalNum", activity.rightAdapter.getSelectedCount());
                    intent.putExtra("totalPrice", activity.rightAdapter.getTotal());
                    activity.startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(activity,
                    LoginQuickActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onSectionClick(AdapterView<?> parent, View view,
                               int groupPosition, long id) {
    }
}

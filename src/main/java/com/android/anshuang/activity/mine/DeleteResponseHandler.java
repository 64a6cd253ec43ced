/*
 * Handles the reply to removing a collected entry in MineCollectActivity. On code "1" it shows a
 * toast, then clears the list and loaded count of the tab currently shown and reloads that tab.
 * Code "2" shows the server tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class DeleteResponseHandler extends BaseResponseHandler {
	final MineCollectActivity activity;

	DeleteResponseHandler(MineCollectActivity baseActivity, Context context) {
		super(context);
		activity = baseActivity;
	}

	@Override
	public void onSuccess(int i, Header[] headers, String responseBody) {
		LogUtil.info("MineCollectActivity", responseBody);
		Response response = JsonUtil.parseJson(activity, responseBody, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				ToastUtil.show(activity, "");
				// Setting the list to null and the count to 0 before the load call makes the
				// reload begin at offset zero instead of continuing from the old count. Tab 0 is
				// stores, 1 is service items and 2 is body runners.
				switch (activity.currentTab) {
				case 0:
					activity.stores = null;
					activity.storeLoadedNum = 0;
					activity.loadStores();
					break;
				case 1:
					activity.serviceItems = null;
					activity.itemLoadedNum = 0;
					activity.loadItems();
					break;
				case 2:
					activity.bodyRunners = null;
					activity.bodyRunnerLoadedNum = 0;
					activity.loadBodyRunners();
					break;
				}
			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity, response.getTips());
			}
		}
	}
}

/*
 * Handles the first load of the BodyRunner list. On code "1", the parsed list replaces
 * activity.items, loadedNum is set to its size and a new BodyRunnerAdapter over that same list is
 * bound to the list view. Later appends made in place by StoreBodyRunnerListHandler show through
 * this adapter.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.BodyRunnerAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class StoreBodyRunnerLoadHandler extends BaseResponseHandler {
	
	final StoreBodyRunnerActivity activity;
	StoreBodyRunnerLoadHandler(StoreBodyRunnerActivity activity,Context c, boolean showProgress) {
		super(c, showProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String c) {
		LogUtil.info(StoreBodyRunnerActivity.TAG, c);
		Response response = JsonUtil
				.parseJson(activity, c, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				// A null parse sets items to null, but leaves adapter and loadedNum as they were.
				activity.items = JsonUtil
						.parseJson(activity, response.getResult(), new BodyRunnerListType(this));
				if (activity.items != null) {
					activity.loadedNum = activity.items.size();
					ListViewUtil.updateLoadMore(activity.listView, activity.loadedNum);
					activity.adapter = new BodyRunnerAdapter(activity,activity.items);
					if (activity.items != null) {
						activity.listView.setAdapter(activity.adapter);
					}
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info(StoreBodyRunnerActivity.TAG,
						response.getTips());
			}
		}

	}
	
}

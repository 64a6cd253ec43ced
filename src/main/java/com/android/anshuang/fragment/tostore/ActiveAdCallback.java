/*
 * Handles the reply to the active-ad request that AdListCallback sends after the banner ads
 * arrive. It parses the response envelope, then turns its result into the fragment's active-ad
 * list and saves that list in the background. It then rebuilds the store list adapter from
 * banners, active ads and stores, and restarts ad rotation.
 */
package com.android.anshuang.fragment.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.StoreListAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 活动广告数据返回处理
 *
 */
class ActiveAdCallback extends BaseResponseHandler {

	/**
	 * The banner-ad handler that sent this request; its own callback field leads to the fragment
	 * that every step here reads and writes.
	 */
	final AdListCallback callback;

	ActiveAdCallback(AdListCallback callback, Context context, boolean showDialog) {
		super(context, showDialog);
		this.callback = callback;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int statusCode, Header[] headers, String response) {
		LogUtil.info("ToStoreFragment", response);

		Response baseResponse = JsonUtil.parseJson(callback.callback.fragment.hostActivity, response, Response.class);
		callback.callback.fragment.activeAds = JsonUtil.parseJson(callback.callback.fragment.hostActivity,
				baseResponse.getResult(), new ActiveAdListToken(this));
		callback.callback.fragment.saveActiveAds(callback.callback.fragment.activeAds);

		// A fresh adapter is built so the newly fetched banners and active ads appear above the
		// stores already held.
		callback.callback.fragment.adapter = new StoreListAdapter(callback.callback.fragment.hostActivity, callback.callback.fragment.ads,
				callback.callback.fragment.activeAds, callback.callback.fragment.stores, null, callback.callback.fragment.adTimer, callback.callback.fragment.adTimerTask);
		callback.callback.fragment.listView.setAdapter(callback.callback.fragment.adapter);
		// The timer starts only after the adapter is set, because AdRotateTask finds the pager
		// through the adapter.
		callback.callback.fragment.startAdTimer();
	}
}

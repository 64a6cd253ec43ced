/*
 * Handles the reply to the first-page store request. Code "1" clears alternateMode, saves the
 * parsed stores and starts the banner request, whose chain builds the adapter. Code "3" sets
 * alternateMode and builds the adapter at once with whatever ads the fragment holds, without
 * requesting ads. Code "2" only logs tips. Codes "1" and "3" both hand the raw result string to
 * MainActivity as map-mode data.
 */
package com.android.anshuang.fragment.tostore;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.adapter3.StoreListAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;

import org.apache.http.Header;

/**
 * 店铺列表返回数据处理
 *
 */
class StoreListCallback extends BaseResponseHandler {

	final ToStoreFragment fragment;

	StoreListCallback(ToStoreFragment fragment, Context context, boolean showDialog) {
		super(context, showDialog);
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int statusCode, Header[] headers, String response) {
		Response baseResponse = JsonUtil.parseJson(fragment.hostActivity, response, Response.class);

		if (baseResponse != null) {
			if ("1".equals(baseResponse.getCode())) {
				// alternateMode shifts the row offsets used in onItemClick, so it is set before
				// any adapter is built from this reply.
				fragment.alternateMode = false;
				((MainActivity) fragment.hostActivity).mapModeStoreData = baseResponse.getResult();
				fragment.stores = JsonUtil.parseJson(fragment.hostActivity, baseResponse.getResult(),
						new StoreListToken(this));
				if (fragment.stores != null) {
					fragment.saveStores(fragment.stores);

					if (fragment.stores != null) {
						// The selection callbacks reset loadedCount to 0 before requesting, so a
						// first page of 15 stores leaves it at 15.
						fragment.loadedCount += fragment.stores.size();
						ListViewUtil.updateLoadMore(fragment.listView, fragment.loadedCount);

						String key = SignUtil.getInterfaceUrl("");
						RequestParams params = new RequestParams();
						params.put("appSecret", "");
						params.put("adShowType", "2");
						params.put("customerId", AppConfig.district);

						// The URL is also passed to AdListCallback, which reuses it for the
						// follow-up active-ad request.
						HttpManager.getHttpClient().post(key, params,
								new AdListCallback(this, fragment.hostActivity, true, key));
					}
				}
			} else if ("2".equals(baseResponse.getCode())) {
				fragment.alternateMode = false;
				LogUtil.info("ToStoreFragment", baseResponse.getTips());
			} else if ("3".equals(baseResponse.getCode())) {
				// Code "3" marks alternate mode, which adds one header row before the stores.
				fragment.alternateMode = true;
				((MainActivity) fragment.hostActivity).mapModeStoreData = baseResponse.getResult();
				fragment.stores = JsonUtil.parseJson(fragment.hostActivity, baseResponse.getResult(),
						new StoreListRetryToken(this));
				if (fragment.stores != null) {
					fragment.saveStores(fragment.stores);
					if (fragment.stores != null) {
						fragment.loadedCount += fragment.stores.size();
						ListViewUtil.updateLoadMore(fragment.listView, fragment.loadedCount);

						// Unlike code "1", no ad request follows, so the adapter is built here
						// with the current ads and the alternateMode flag.
						fragment.adapter = new StoreListAdapter(fragment.hostActivity, fragment.ads,
								fragment.activeAds, fragment.stores, null, fragment.adTimer, fragment.adTimerTask, fragment.alternateMode);
						fragment.listView.setAdapter(fragment.adapter);
						// Called after setAdapter so the rotation task can reach the pager through
						// the new adapter.
						fragment.startAdTimer();
					}
				}
			}
		}
	}
}

/*
 * Handles one page of the store list requested by requestStoreListPage. On code "1" with a parsed
 * list, a refresh replaces the fragment's stores and sets loadedCount to the new size, while a
 * load-more appends and adds the page size. Both paths update the footer through ListViewUtil.
 * Code "2" turns off pull-to-load-more.
 */
package com.android.anshuang.fragment.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.Store;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 加载店铺列表数据数据返回处理
 *
 */
class LoadMoreCallback extends BaseResponseHandler {

	/**
	 * True when the page was requested from offset 0 after a location fix; false when the next
	 * page follows the stores already loaded.
	 */
	private final boolean refresh;
	final ToStoreFragment fragment;

	LoadMoreCallback(ToStoreFragment fragment, Context context, boolean refresh) {
		super(context);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int statusCode, Header[] headers, String response) {
		// A parse exception is swallowed and leaves baseResponse null, so the reply is ignored.
		Response baseResponse = null;
		try {
			baseResponse = JsonUtil.parseJson(fragment.hostActivity, response, Response.class);
		} catch (Exception e) {
		}
		if (baseResponse != null) {
			if ("1".equals(baseResponse.getCode())) {
				List<Store> list = JsonUtil.parseJson(fragment.hostActivity,
						baseResponse.getResult(), new MoreStoreListToken(this));
				if (list != null) {
					if (refresh) {
						if (list != null) {
							if (null != fragment.stores) {
								fragment.stores.clear();
							} else {
								fragment.stores = new ArrayList<Store>();
							}

							fragment.stores.addAll(list);
							// After a refresh that returns 20 stores, loadedCount is 20, and the
							// next load-more sends that value as its offset.
							fragment.loadedCount = fragment.stores.size();
							ListViewUtil.updateLoadMore(fragment.listView, fragment.loadedCount);

							if (fragment.adapter != null) {
								fragment.adapter.notifyDataSetChanged();
							}
						}
					} else {
						if (list != null) {
							if (null == fragment.stores) {
								fragment.stores = new ArrayList<Store>();
							}
							fragment.stores.addAll(list);
							// With 20 stores loaded and a page of 10 arriving, loadedCount becomes
							// 30.
							fragment.loadedCount += list.size();
							ListViewUtil.updateLoadMore(fragment.listView, fragment.loadedCount);

							fragment.adapter.notifyDataSetChanged();
						}
					}
				}
			} else if ("2".equals(baseResponse.getCode())) {
				LogUtil.info("ToStoreFragment", baseResponse.getTips());
				// Code "2" comes with tips; disabling pull-load stops the user asking for further
				// pages.
				fragment.listView.setPullLoadEnable(false);
			}
		}
	}
}

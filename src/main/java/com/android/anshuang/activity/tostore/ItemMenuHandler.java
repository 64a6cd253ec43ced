/*
 * Handles the menu-list reply for StoreDetailActivity. On code "1" it stores the parsed list in
 * itemMenus and calls loadServiceItems, keeping the loading indicator up. A null reply, a null
 * list, code "2" or a network failure hide the indicator instead.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

/**
 * 三级菜单列表下拉类别处理类
 * 
 *
 */
class ItemMenuHandler extends BaseResponseHandler {

	final StoreDetailActivity activity;

	ItemMenuHandler(final StoreDetailActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Response response = JsonUtil.parseJson(activity, responseString, Response.class);
		if (response == null) {
			activity.hideLoading();
			return;
		}
		if ("1".equals(response.getCode())) {// 查询成功
			activity.itemMenus = JsonUtil.parseJson(activity, response.getResult(),
					new ItemMenuTypeToken(this));//获取三级菜单项列表
			// A null list stops the chain here instead of loading services.
			if (activity.itemMenus != null) {
				activity.loadServiceItems();//支持下拉服务列表//加载所有四级服务
			} else {
				activity.hideLoading();
			}
		} else if("2".equals(response.getCode())) {// 查询失败
			// Code "2" still binds the store detail, just without menus.
			activity.bindStoreDetail();
			activity.hideLoading();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The base handler runs first, then loading is hidden.
		super.onFailure(statusCode, headers, responseBody, error);
		activity.hideLoading();
	}

}

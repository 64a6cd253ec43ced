/*
 * Handles the store-image reply for StoreDetailActivity. On code "1" it stores the parsed images
 * and calls loadMenuList, keeping loading shown. A null reply, a null list or a failure hides
 * loading, and code "2" first binds the store detail without images.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

/**
 * 查询门店图列表
 * 
 *
 */
class StoreImgHandler extends BaseResponseHandler {

	final StoreDetailActivity activity;

	StoreImgHandler(final StoreDetailActivity activity, final Context context) {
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
			activity.storeImages = JsonUtil.parseJson(activity, response.getResult(),
					new StoreImgTypeToken(this));//获取门店图集合
			// Even an empty image list continues to loadMenuList; only null stops the chain here.
			if (activity.storeImages != null) {
				activity.loadMenuList();//获取三级菜单下拉列表
			} else {
				activity.hideLoading();
			}
		} else if("2".equals(response.getCode())) {// 查询失败
			activity.bindStoreDetail();
			activity.hideLoading();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		activity.hideLoading();
	}
}

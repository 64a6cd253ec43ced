/*
 * Handles the store-detail reply, the request whose onStart shows StoreDetailActivity's loading
 * indicator. On code "1" it parses StoreDetail, copies its activity labels and calls
 * loadServiceList, leaving the indicator up for that next step. A null reply, a null detail, code
 * "2" and a network failure hide it instead.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.StoreDetail;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

/**
 * 获取门店信息
 * 
 *
 */
class StoreDetailHandler extends BaseResponseHandler {

	final StoreDetailActivity activity;

	StoreDetailHandler(final StoreDetailActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// super.onStart runs first, then loading is shown before any reply can arrive.
		activity.showLoading(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		LogUtil.info("StoreDetailActivity", responseString);
		Response response = JsonUtil.parseJson(activity, responseString, Response.class);
		if (response == null) {
			activity.hideLoading();
			return;
		}
		if ("1".equals(response.getCode())) {// 查询成功
			LogUtil.info("StoreDetailActivity", response.getResult());
			activity.storeDetail = JsonUtil.parseJson(activity, response.getResult(),
					StoreDetail.class);
			if (activity.storeDetail == null) {
				activity.hideLoading();
				return;
			}

			// The labels are copied before loadServiceList, so they are set before the next
			// request starts.
			activity.activeLabels = activity.storeDetail.getActivityLabelDataList();
			activity.loadServiceList();//获取门店内服务列表
		} else if("2".equals(response.getCode())) {// 查询失败
			// Code "2" only logs the server's tip and shows nothing but the hidden indicator.
			LogUtil.info("StoreDetailActivity", response.getTips());
			activity.hideLoading();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		activity.hideLoading();
	}
}

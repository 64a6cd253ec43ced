/*
 * Loads the service item detail into the activity. The loading indicator is shown when the request
 * starts. A code "1" reply whose result parses into a ServiceItemDetailBean is stored in the
 * activity, its activity labels are copied out, and loadFavoriteStatus is called. That success
 * path returns before hideLoading, so the indicator stays up. Every other outcome hides it: a null
 * parse of either level, code "2", or a request failure.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

 class ServiceDetailResponseHandler extends BaseResponseHandler {
	ServiceDetailResponseHandler(ServiceDetailActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	final ServiceDetailActivity activity;

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		LogUtil.info("ServiceItemDetailActivity", response);
		Response baseResponse = JsonUtil.parseJson(activity, response, Response.class);
		if (null != baseResponse) {
			if ("1".equals(baseResponse.getCode())) {
				LogUtil.info("ServiceItemDetailActivity", baseResponse.getResult());
				activity.itemDetail = JsonUtil.parseJson(activity, baseResponse.getResult(), ServiceItemDetailBean.class);
				if(null!=activity.itemDetail){
				activity.activeLabels = activity.itemDetail.getActivityLabelDataList();
				activity.loadFavoriteStatus();
				return;
				}
			} else if ("2".equals(baseResponse.getCode())) {
				LogUtil.info("ServiceItemDetailActivity",baseResponse.getTips());
			}
		}
		activity.hideLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){
		// super runs first so the base handler's failure handling still happens before the
		// indicator is hidden.
		super.onFailure(statusCode, headers, responseString, throwable);
		activity.hideLoading();
	}
}

/*
 * Handles the service-list reply for StoreDetailActivity. Code "1" stores the parsed items and
 * binds the store detail, and code "2" binds it without them.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

/**
 * 获取服务列表处理类
 * 
 *
 */
class ServiceItemHandler extends BaseResponseHandler {

	final StoreDetailActivity activity;

	ServiceItemHandler(final StoreDetailActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Response response = JsonUtil.parseJson(activity, responseString, Response.class);
		if (response == null) {
			// A null reply returns without binding, but onFinish below still hides loading.
			return;
		}
		if ("1".equals(response.getCode())) {// 查询成功
			activity.serviceItems = JsonUtil.parseJson(activity, response.getResult(),
					new ServiceItemTypeToken(this));//服务集合
			if(activity.serviceItems!=null){
				activity.bindStoreDetail();
			}
		} else if("2".equals(response.getCode())) {// 查询失败
			activity.bindStoreDetail();
		}
	}

	@Override
	public void onFinish() {
		// Loading is hidden here rather than in onSuccess, so none of the branches above has to
		// hide it.
		super.onFinish();
		activity.hideLoading();
	}
}

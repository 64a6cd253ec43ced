/*
 * Fetches the store image list for the service detail screen. For a code "1" reply, the result is
 * parsed into a list of StoreImgBean, stored in the activity, and bound through bindServiceData
 * when the list is non-null. A code "2" reply binds without changing storeImages. The
 * UnsupportedEncodingException that bindServiceData declares is only printed. onFinish hides the
 * loading indicator once the request ends.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

 class StoreImagesResponseHandler extends BaseResponseHandler{

	final ServiceDetailActivity activity;
	
	StoreImagesResponseHandler(ServiceDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		LogUtil.info("ServiceItemDetailActivity", response);
		Response baseResponse = JsonUtil.parseJson(activity, response, Response.class);
		if (null != baseResponse) {
			if ("1".equals(baseResponse.getCode())) {
				// The type reference keeps the generic ArrayList<StoreImgBean> type at runtime, so
				// fastjson builds typed beans instead of plain maps.
				activity.storeImages = JsonUtil.parseJson(activity, baseResponse.getResult(), new StoreImagesTypeReference(this));
				if(null!=activity.storeImages){
				try {
					activity.bindServiceData();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				}
			} else if ("2".equals(baseResponse.getCode())) {
				try {
					
					activity.bindServiceData();
				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}
	@Override
	public void onFinish(){
		super.onFinish();
		activity.hideLoading();
	}
}

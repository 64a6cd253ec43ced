/*
 * Handles the reply to the favourite toggle on the service detail page. On code "1" it flips
 * activity.isCollect between "0" and "1", swaps the icon on usualAddressText and toasts the new
 * state. On code "2" it shows the server tips.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.R;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class ServiceDetailCollectCallback extends BaseResponseHandler{

		final ServiceDetailActivity activity;

		ServiceDetailCollectCallback(ServiceDetailActivity servicedetailactivity, Context context, boolean flag) 
		{
			super(context, flag);
			activity = servicedetailactivity;
		}

		@Override
		public void onSuccess(int statusCode, Header headers[], String responseBody) 
		{
			LogUtil.info("ServiceItemDetailActivity", responseBody);
			Response response = (Response) JsonUtil.parseJson(activity.activity, responseBody, Response.class);
			if (response != null) 
			{
				if ("1".equals(response.getCode())) 
				{// 成功
					// The flip follows the local state, not data from the reply. An isCollect
					// value other than "0" or "1" is left as it is, with no toast.
					if("0".equals(activity.isCollect))
					{
						activity.isCollect = "1";
						activity.usualAddressText.setBackgroundResource(R.drawable.collected);
						ToastUtil.show(activity.activity, "收藏成功!");
					}
					else if("1".equals(activity.isCollect))
					{
						activity.isCollect = "0";
						activity.usualAddressText.setBackgroundResource(R.drawable.collect_it);
						ToastUtil.show(activity.activity, "已取消收藏!");
					}
					
				} 
				else if ("2".equals(response.getCode())) 
				{// 失败
					ToastUtil.show(activity.activity, response.getTips());
				}
			}
		}
		
		
		@Override
		public void onFinish() 
		{
			super.onFinish();
			// Cleared in onFinish rather than onSuccess, so the isAddressRequesting flag is
			// released however the request ends.
			activity.isAddressRequesting = false;
		}
	}

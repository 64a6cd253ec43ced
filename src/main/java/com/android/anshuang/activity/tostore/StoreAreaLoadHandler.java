/*
 * Handles the area-list reply for StoreListActivity. The envelope is parsed, and on code "1" its
 * result becomes activity.areas. A non-empty list gets an extra first entry before the area popup
 * is shown. Any other code shows the reply's tips as a toast, and an unparsed envelope does
 * nothing.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Area;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 区域响应事件监听
 */
class StoreAreaLoadHandler extends BaseResponseHandler {
	final StoreListActivity activity;
	
	StoreAreaLoadHandler(StoreListActivity activity, Context context, boolean alertMsg) {
		super(context, alertMsg);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info(StoreListActivity.TAG, content);
		// 解析数据
		Response response = JsonUtil.parseJson(activity.activity, content, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				activity.areas = JsonUtil.parseJson(activity.activity, response.getResult(), new AreaListTypeToken(this));
				if (activity.areas != null) {
					if (activity.areas != null && !activity.areas.isEmpty()) {
						//添加全部区域选项
						Area all = new Area();
						all.setAreaName("全部区域");
						all.setAreaId("");
						activity.areas.add(0, all);
						// The popup is shown only for a non-empty list, so an empty or null result
						// opens nothing.
						activity.showAreaPopup();
					}
				}
			} else{
				ToastUtil.show(activity.activity, response.getTips());
			}
		}
	}
}

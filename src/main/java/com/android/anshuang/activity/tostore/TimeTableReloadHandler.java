/*
 * Second step of the time table load. It parses the times for the selected date and, on code "1"
 * with a parsed list, calls addDateButtons on the activity. Code "2" shows and logs the tips.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 显示日期服务表
 */
class TimeTableReloadHandler extends BaseResponseHandler {
	
	final TimeTableLoadHandler owner;

	TimeTableReloadHandler(TimeTableLoadHandler owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(this.owner.activity, content, Response.class);
		if(response != null){
			if("1".equals(response.getCode())){
				LogUtil.info("ItemTimeTableActivity", response.getResult());
				this.owner.activity.timeList = JsonUtil.parseJson(this.owner.activity, response.getResult(), new TimeBeanListType(this));
				if(this.owner.activity.timeList != null){
					this.owner.activity.addDateButtons();
				}
			}
			if("2".equals(response.getCode())){
				ToastUtil.show(this.owner.activity, response.getTips());
				LogUtil.info("ItemTimeTableActivity", response.getTips());
			}
		}
	}
	
	@Override
	public void onFinish() {
		// Ends the loading view that TimeTableLoadHandler left on, whether this request succeeded
		// or failed. super.onFinish is not called here.
		this.owner.activity.hideLoading();
	}

}

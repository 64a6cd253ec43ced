/*
 * Loads the time list of the item time table screen and shows it in the grid. A code "1" reply is
 * parsed into TimeBean objects and bound through a new ItemTimeAdapter. A code "2" reply shows the
 * server's tips and logs them.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.adapter3.ItemTimeAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 服务表的显示的处理器
 */
class TimeTableAdapterHandler extends BaseResponseHandler {
	
	final ItemTimeTableActivity activity;

	TimeTableAdapterHandler(ItemTimeTableActivity activity, Context context, boolean forceHint) {
		super(context, forceHint);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(this.activity, content, Response.class);
		if(response != null){
			if("1".equals(response.getCode())){
				LogUtil.info("ItemTimeTableActivity", response.getResult());
				this.activity.timeList = JsonUtil.parseJson(this.activity, response.getResult(), new TimeBeanListLoadType(this));
				// A result that fails to parse leaves the old adapter in place.
				if(this.activity.timeList != null){
					this.activity.timeAdapter = new ItemTimeAdapter(this.activity, this.activity.timeList);
					this.activity.timeGridView.setAdapter(this.activity.timeAdapter);
				}
			}
			// These are two separate ifs, but a code cannot equal both values, so at most one of
			// them runs.
			if("2".equals(response.getCode())){
				ToastUtil.show(this.activity, response.getTips());
				LogUtil.info("ItemTimeTableActivity", response.getTips());
			}
		}
	}

}

/*
 * Runs the first of two chained requests for the item time table screen. It shows the loading view
 * on start and parses the date list from a code "1" reply. When that list has at least one date,
 * it takes the first date as selectDate and posts a second request for that date, whose reply goes
 * to TimeTableReloadHandler. Every other path hides the loading view here. On the chained path the
 * loading view stays up for the second handler to hide.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.bean.DateBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/**
 * 服务预约的下单时间表的处理器
 */
class TimeTableLoadHandler extends BaseResponseHandler {
	
	final ItemTimeTableActivity activity;

	TimeTableLoadHandler(ItemTimeTableActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		this.activity.showLoading(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(this.activity, content, Response.class);
		if(response != null){
			boolean reload = false;
			if("1".equals(response.getCode())){
				LogUtil.info("ItemTimeTableActivity", response.getResult());
				this.activity.dateList = JsonUtil.parseJson(this.activity, response.getResult(), new DateBeanListType(this));
				// An empty or unparsable date list leaves no date to ask for, so no second request
				// is sent.
				if(this.activity.dateList != null && this.activity.dateList.size() != 0){
					reload = true;
				}
			}
			if("2".equals(response.getCode())){
				ToastUtil.show(this.activity, response.getTips());
				LogUtil.info("ItemTimeTableActivity", response.getTips());
			}
			
			if(reload){
				String appSecret = "";
				String sign = SignUtil.getInterfaceUrl(appSecret);
				// 已选日期为默认显示的日期的第一项
				this.activity.selectDate = ((DateBean) this.activity.dateList.get(0)).getRealDate();
				RequestParams prams = new RequestParams();
				prams.put("appSecret", appSecret);
				prams.put("timeType", this.activity.timeType);
				prams.put("timeTypeId", this.activity.timeTypeId);
				prams.put("itemId", this.activity.itemId);
				prams.put("itemNum", this.activity.itemNum);
				// The address id is fixed at "0", and the customer id field carries the configured
				// district.
				prams.put("addressId", "0");
				prams.put("customerId", AppConfig.district);
				prams.put("selectDate", this.activity.selectDate);
				// 参数中含有appSecret，不写入日志
				LogUtil.info("ItemTimeTableActivity", sign);
				// Passing this handler lets the second handler reach the same activity through
				// owner.activity.
				HttpManager.getHttpClient().post(sign, prams, new TimeTableReloadHandler(this, this.activity));
			} else {
				this.activity.hideLoading();
			}
		} else {
			this.activity.hideLoading();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		super.onFailure(statusCode, headers, content, error);
		this.activity.hideLoading();
	}

}

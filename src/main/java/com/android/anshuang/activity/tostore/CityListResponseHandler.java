/*
 * Parses the city list reply, stores the cities on the activity and sends what = 0 to the
 * activity's handler, which then builds the list. Code "2" only logs the tip.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.os.Message;

import com.android.anshuang.bean.GroupCityListBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class CityListResponseHandler extends BaseResponseHandler {

    final CityListActivity activity;

    CityListResponseHandler(CityListActivity activity, Context context, boolean isShowProgress) {
        super(context, isShowProgress);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        LogUtil.info("CityListActivity", result);
        GroupCityListBean cityNetList = JsonUtil.parseJson(activity, result, GroupCityListBean.class);
        if (cityNetList != null) {
            if (cityNetList != null && "1".equals(cityNetList.getCode())) {
                // The field is set before the message is sent, so buildCityList finds the data
                // when the handler runs.
                activity.cityListBean = cityNetList.getResult().getCityList();
                // obtainMessage takes a pooled Message already targeted at this handler.
                Message msg = activity.handler.obtainMessage();
                msg.what = 0;
                activity.handler.sendMessage(msg);
            } else if (cityNetList != null && "2".equals(cityNetList.getCode())) {
                LogUtil.info("CityListActivity", cityNetList.getTips());
            }
        }
    }

}

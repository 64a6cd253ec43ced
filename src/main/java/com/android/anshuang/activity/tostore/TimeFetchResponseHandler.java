/*
 * Second step of the time-table load when bodyRunnerDetail is null. It parses the time slots for
 * the first date into activity.times and has the activity build its date buttons. Code "2" shows
 * and logs the tips. When the request ends, it hides the loading view.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class TimeFetchResponseHandler extends BaseResponseHandler {
    /**
     * The date handler that posted this request. The activity is reached through its activity
     * field.
     */
    final TimeTableDateResponseHandler parent;

    TimeFetchResponseHandler(TimeTableDateResponseHandler timetabledateresponsehandler, Context context) {
        super(context);
        parent = timetabledateresponsehandler;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        Response response = JsonUtil.parseJson(parent.activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                LogUtil.info("TimeTableActivity", response.getResult());
                parent.activity.times = JsonUtil.parseJson(parent.activity, response.getResult(), new TimeFetchListType(this));
                // A null parse returns before addDateButtons, so no buttons are added and times
                // stays null.
                if (parent.activity.times == null)
                    return;
                parent.activity.addDateButtons();
            }
            if ("2".equals(response.getCode())) {
                ToastUtil.show(parent.activity, response.getTips());
                LogUtil.info("TimeTableActivity", response.getTips());
            }
        }
    }

    /**
     * The loading view is hidden once the request completes, whether it succeeded or failed. That
     * covers the store-detail and item paths started by the date handler.
     */
    @Override
    public void onFinish() {
        parent.activity.hideLoading();
    }
}

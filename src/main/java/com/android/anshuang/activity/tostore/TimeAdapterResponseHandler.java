/*
 * Handles the time-slot reply for TimeTableActivity. On code "1" it stores the parsed TimeBean
 * list in activity.times and binds a new ItemTimeAdapter over that list to timeGrid. On code "2"
 * it shows and logs the tips.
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

class TimeAdapterResponseHandler extends BaseResponseHandler {

    final TimeTableActivity activity;

    TimeAdapterResponseHandler(TimeTableActivity timetableactivity, Context context, boolean flag) {
        super(context, flag);
        this.activity = timetableactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                LogUtil.info("TimeTableActivity", response.getResult());
                // times is replaced before the null check. An unparseable result therefore leaves
                // times null while timeGrid keeps whatever adapter it already had.
                activity.times = JsonUtil.parseJson(activity, response.getResult(), new TimeAdapterListType(this));
                if (activity.times == null) {
                    return;
                }
                if ("StoreDetailActivity".equals(activity.getIntent().getAction())) {
                    // A fresh adapter is built for each reply and kept in timeAdapter, so the
                    // activity's field and the grid refer to the same adapter over the new list.
                    activity.timeAdapter = new ItemTimeAdapter(activity, activity.times);
                    activity.timeGrid.setAdapter(activity.timeAdapter);
                } else {
                    activity.timeAdapter = new ItemTimeAdapter(activity, activity.times);
                    activity.timeGrid.setAdapter(activity.timeAdapter);
                }
            }
            // This check is independent of the code-"1" block. The early return above only happens
            // when the code was "1", so it never skips a code-"2" toast.
            if ("2".equals(response.getCode())) {
                ToastUtil.show(activity, response.getTips());
                LogUtil.info("TimeTableActivity", response.getTips());
            }
        }
    }
}

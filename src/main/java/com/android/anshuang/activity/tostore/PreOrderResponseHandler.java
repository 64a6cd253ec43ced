package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.activity.todoor.ToDoorConfirmOrderActivity;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class PreOrderResponseHandler extends BaseResponseHandler {
    final TimeTableActivity activity;

    PreOrderResponseHandler(TimeTableActivity timetableactivity, Context context, boolean flag) {
        super(context, flag);
        this.activity = timetableactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        LogUtil.info("TimeTableActivity", s);
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null)
            if ("1".equals(response.getCode())) {
                activity.preOrder = JsonUtil.parseJson(activity, response.getResult(), PreOrderBean.class);
                // A null bean, meaning the result could not be parsed, leaves the screen unchanged
                // and shows no message.
                if (activity.preOrder != null)
                    if (!CommonUtil.isBlank(activity.preOrder.getOrderPaymentNotify()))
                        activity.showPaymentDialog();
                    else {
                        // This is the same hand-off as the dialog's confirm button. The activity's
                        // own Intent is retargeted, so its existing extras travel with
                        // preOrderBean and orderTime, and then the activity finishes.
                        Intent intent = activity.getIntent();
                        intent.setClass(activity.getApplicationContext(), ToDoorConfirmOrderActivity.class);
                        intent.putExtra("preOrderBean", activity.preOrder);
                        intent.putExtra("orderTime", activity.selectedTime);
                        activity.startActivity(intent);
                        activity.finish();
                    }
            } else if ("2".equals(response.getCode()))
                ToastUtil.show(activity, response.getTips());
    }
}

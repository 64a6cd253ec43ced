/*
 * Handles the submit-order reply for ToStoreConfirmOrderActivity. On code "1" it stores the
 * returned order id, shows a toast, and starts payment through the activity method chosen by
 * selectedPayMethod. It then calls finish() on the activity's own activity field. Code "2" shows
 * and logs the tips.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class SubmitOrderResponseHandler extends BaseResponseHandler {
    final ToStoreConfirmOrderActivity activity;

    SubmitOrderResponseHandler(ToStoreConfirmOrderActivity tostoreconfirmorderactivity, Context context, boolean flag) {
        super(context, flag);
        activity = tostoreconfirmorderactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                LogUtil.info("ToStoreConfirmOrderActivity", response.getResult());
                // orderId is stored before the switch, so it is already on the activity when the
                // payment step runs. confirmPayment also receives it as an argument.
                activity.orderId = response.getResult();
                ToastUtil.show(activity.getApplicationContext(), "提交订单成功");

                // 0 calls payByBalance, 1 calls confirmPayment, 2 calls payOrder and 3 calls
                // startYeePay. Any other value starts no payment but still reaches the finish call
                // below.
                switch (activity.selectedPayMethod) {
                    case 0:
                        activity.payByBalance();
                        break;
                    case 1:
                        activity.confirmPayment(activity.orderId);
                        break;
                    case 2:
                        activity.payOrder();
                        break;
                    case 3:
                        activity.startYeePay();
                        break;
                }
                activity.activity.finish();
            }
            if ("2".equals(response.getCode())) {
                ToastUtil.show(activity, response.getTips());
                LogUtil.info("ToStoreConfirmOrderActivity", response.getTips());
            }
        }
    }
}

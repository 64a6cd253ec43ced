/*
 * Handles the payment reply for ToStoreConfirmOrderActivity. On code "1" it shows a toast, opens
 * MineOrderActivity and finishes the confirm screen. On code "2" it shows and logs the server's
 * tips.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class PayResponseHandler extends BaseResponseHandler {

    final ToStoreConfirmOrderActivity activity;

    PayResponseHandler(ToStoreConfirmOrderActivity tostoreconfirmorderactivity, Context context, boolean flag) {
        super(context, flag);
        this.activity = tostoreconfirmorderactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                // The toast text depends on activity state. The coupon message needs all three
                // conditions: nothing left to pay, balance not used, and a non-blank couponId,
                // e.g. payAmount 0.0, useBalance false, couponId set. Any other combination shows
                // the generic success message.
                LogUtil.info("ToStoreConfirmOrderActivity", response.getResult());
                // 订单支付成功
                if (activity.payAmount <= 0.0D && !activity.useBalance
                        && !CommonUtil.isBlank(activity.couponId))
                    ToastUtil.show(activity.getApplicationContext(), "使用优惠券完成支付!");
                else
                    ToastUtil.show(activity.getApplicationContext(), "订单支付成功!");
                activity.startActivity(new Intent(activity.getApplicationContext(), MineOrderActivity.class));
                activity.finish();
            }
            // This check is separate from the code-"1" block rather than an else, and both read
            // the same Response.
            if ("2".equals(response.getCode())) {
                ToastUtil.show(activity, response.getTips());
                LogUtil.info("ToStoreConfirmOrderActivity", response.getTips());
            }
        }
    }
}

/*
 * Handles the server's confirmation of a payment. On code "1" it shows one of two success toasts,
 * opens the user's to-door order list and closes this page. On code "2" it shows and logs the tip.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class PayResultHandler extends BaseResponseHandler
{
    final ToDoorPayOrderActivity activity;
    
    PayResultHandler(ToDoorPayOrderActivity activity, Context context, boolean cancel)
    {
        super(context, cancel);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null)
        {
            String code = response.getCode();
            if ("1".equals(code))
            {
                LogUtil.info("ToDoorPayOrderActivity", response.getResult());
                // The coupon toast is chosen only when nothing is left to pay, balance is not
                // used, the discount type is "1" and a discount id is present. For example,
                // payPrice 0, sUseBalance false, type "1" and id "12" give the coupon toast, while
                // payPrice 0.01 gives the plain success toast. orderDetail must be non-null once
                // the first two checks pass.
                if (activity.payPrice <= 0 && !activity.sUseBalance
                    && "1".equals(activity.orderDetail.getDiscountType())
                    && !CommonUtil.isBlank(activity.orderDetail.getDiscountTypeId()))
                {
                    ToastUtil.show(activity.getApplicationContext(), "使用优惠券完成支付!");
                }
                else
                {
                    ToastUtil.show(activity.getApplicationContext(), "订单支付成功!");
                }
                activity.startActivity(new Intent(activity.getApplicationContext(), MineToDoorOrderActivity.class));
                activity.finish();
            }
            if ("2".equals(code))
            {
                ToastUtil.show(activity, response.getTips());
                LogUtil.info("ToDoorPayOrderActivity", response.getTips());
            }
        }
    }
}

/*
 * Handles the server reply for an Alipay order. On code "1" it parses the payment parameters, has
 * the activity build and sign the order string, URL-encodes the signature and starts an
 * AlipayPayTask on a new thread. On code "2" it shows the server's tip. The activity supplies
 * order building, signing and the sign-type suffix, and its handler later receives the payment
 * result.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

/**
 * 支付宝支付
 * @see com.android.anshuang.bean.AlipayBean
 * @see com.alipay.sdk.app.PayTask
 * */
class AlipayResponseHandler extends BaseResponseHandler {

    /**
     * This activity builds and signs the order, and its handler receives the payment result from
     * AlipayPayTask.
     */
    final ToStorePayOrderActivity activity;

    AlipayResponseHandler(ToStorePayOrderActivity activity, Context context, boolean isShowProgress) {
        super(context, isShowProgress);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resultContent) {
        Response result = JsonUtil.parseJson(activity, resultContent, Response.class);
        if (result != null) {
            if ("1".equals(result.getCode())) {
                LogUtil.info("ToStorePayOrderActivity", result.getResult());
                AlipayBean alipayBean = JsonUtil.parseJson(activity, result.getResult(), AlipayBean.class);
                if (alipayBean != null) {
                    //生成支付宝订单
                    String unsignedOrderInfo = activity.buildAlipayOrder(alipayBean);
                    //对订单信息签名
                    String signedOrderInfo = activity.signContent(unsignedOrderInfo, alipayBean.getAlipay_private_key());
                    try {
                        // The signature is URL-encoded before it is quoted into the order string.
                        // If UTF-8 encoding threw, the unencoded signature would be used.
                        signedOrderInfo = URLEncoder.encode(signedOrderInfo, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // The final string is the unsigned fields, then &sign="<encoded signature>",
                    // then the activity's sign-type fragment, e.g. fields&sign="abc"&<signType>.
                    String orderInfo = unsignedOrderInfo + "&sign=\"" + signedOrderInfo + "\"&" + activity.getSignType();

                    //调起支付宝支付
                    Runnable payRunnable = new AlipayPayTask(this, orderInfo);

                    //新开一个线程调起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }
            }
            if ("2".equals(result.getCode())) {
                ToastUtil.show(activity, result.getTips());
                LogUtil.info("ToStorePayOrderActivity", result.getTips());
            }
        }
    }

}

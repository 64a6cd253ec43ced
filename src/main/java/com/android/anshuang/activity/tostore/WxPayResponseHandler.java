/*
 * Handles the WeChat prepay reply for ToStoreConfirmOrderActivity. On code "1" it parses a WXBean,
 * copies its fields into a PayReq, registers the app id with the activity's wxApi, and sends the
 * request to WeChat. It then sets AppConfig.EMPTY_TOKEN to "FromStore" and finishes the activity
 * 1000 ms later through FinishActivityRunnable. Code "2" shows and logs the tips.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.widget.Toast;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.WXBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.apache.http.Header;

class WxPayResponseHandler extends BaseResponseHandler {

    final ToStoreConfirmOrderActivity activity;

    WxPayResponseHandler(ToStoreConfirmOrderActivity tostoreconfirmorderactivity, Context context, boolean flag) {
        super(context, flag);
        activity = tostoreconfirmorderactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                LogUtil.info("ToStoreConfirmOrderActivity", response.getResult());
                WXBean wxbean = JsonUtil.parseJson(activity, response.getResult(), WXBean.class);
                // A null bean skips payment entirely, and the activity stays open.
                if (wxbean != null) {

                    // Each PayReq field set here is copied unchanged from the server's bean,
                    // including sign. Nothing is computed on the device.
                    PayReq payreq = new PayReq();
                    // 确定支付数据
                    activity.wxApi.registerApp(wxbean.getAppid());
                    payreq.appId = wxbean.getAppid();
                    payreq.partnerId = wxbean.getPartnerid();
                    payreq.prepayId = wxbean.getPrepayid();
                    payreq.nonceStr = wxbean.getNoncestr();
                    payreq.timeStamp = wxbean.getTimestamp();
                    payreq.packageValue = wxbean.getPackageStr();
                    payreq.sign = wxbean.getSign();

                    // 调用微信支付
                    Toast.makeText(activity, "正在调起微信支付....", Toast.LENGTH_SHORT).show();
                    LogUtil.info("ToStoreConfirmOrderActivity", wxbean.toString());
                    // sendReq hands the request to the WeChat app. The payment result arrives
                    // later, outside this handler.
                    activity.wxApi.sendReq(payreq);
                    // This global value is written only after sendReq has been called, for other
                    // code to read later.
                    AppConfig.EMPTY_TOKEN = "FromStore";
                    // The activity finishes 1000 ms later whatever the payment outcome, because
                    // nothing here waits for WeChat's result.
                    activity.uiHandler.postDelayed(new FinishActivityRunnable(this), 1000L);
                }
            }
            // This check is independent of the code-"1" block and reads the same Response.
            if ("2".equals(response.getCode())) {
                ToastUtil.show(activity, response.getTips());
                LogUtil.info("ToStoreConfirmOrderActivity", response.getTips());
            }
        }
    }

}

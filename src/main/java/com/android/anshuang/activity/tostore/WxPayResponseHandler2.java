/*
 * Handles the server reply for a WeChat order. On code "1" it parses the prepay parameters, fills
 * a PayReq and sends it through the activity's WeChat API. It then sets AppConfig.EMPTY_TOKEN and
 * closes the activity one second later. On code "2" it shows the server's tip.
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

/**
 * 微信支付
 * @see com.android.anshuang.bean.WXBean
 * @see com.android.anshuang.config.AppConfig
 * */
class WxPayResponseHandler2 extends BaseResponseHandler {

    final ToStorePayOrderActivity activity;

    WxPayResponseHandler2(ToStorePayOrderActivity activity, Context context, boolean isShowProgress) {
        super(context, isShowProgress);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String resultContent) {
        Response result = JsonUtil.parseJson(activity, resultContent, Response.class);
        if (result != null) {
            if ("1".equals(result.getCode())) {
                LogUtil.info("ToStorePayOrderActivity", result.getResult());
                WXBean wxBean = JsonUtil.parseJson(activity, result.getResult(), WXBean.class);
                if (wxBean != null) {
                    PayReq req = new PayReq();
                    // Registers the reply's app id with the API before sending; the same id also
                    // goes into the request.
                    activity.wxApi.registerApp(wxBean.getAppid());
                    req.appId = wxBean.getAppid();
                    req.partnerId = wxBean.getPartnerid();
                    req.prepayId = wxBean.getPrepayid();
                    req.nonceStr = wxBean.getNoncestr();
                    req.timeStamp = wxBean.getTimestamp();
                    req.packageValue = wxBean.getPackageStr();
                    // Every PayReq field, signature included, is copied unchanged from the server
                    // reply, so nothing is signed on the device.
                    req.sign = wxBean.getSign();
                    Toast.makeText(activity, "正在调起微信支付....", Toast.LENGTH_SHORT).show();
                    LogUtil.info("ToStorePayOrderActivity", wxBean.toString());
                    activity.wxApi.sendReq(req);
                    // Sets the static marker to "FromStore" after the request is sent, so any
                    // later reader of AppConfig.EMPTY_TOKEN sees this value.
                    AppConfig.EMPTY_TOKEN = "FromStore";
                    //1秒后关闭当前页面
                    activity.handler.postDelayed(new WxPayFinishTask(this), 1000);
                }
            }
            // This check is separate from the "1" branch, but a code can match only one of them.
            if ("2".equals(result.getCode())) {
                ToastUtil.show(activity, result.getTips());
                LogUtil.info("ToStorePayOrderActivity", result.getTips());
            }
        }
    }

}

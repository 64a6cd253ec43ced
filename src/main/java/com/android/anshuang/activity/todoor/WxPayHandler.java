/*
 * Handles the server reply to a WeChat Pay order request. On code "1" it copies the prepay fields
 * into a PayReq, registers the app id, sends the request to WeChat and schedules this page to
 * close one second later. On code "2" it shows and logs the tip.
 */
package com.android.anshuang.activity.todoor;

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

class WxPayHandler extends BaseResponseHandler
{
    final ToDoorPayOrderActivity activity;
    
    WxPayHandler(ToDoorPayOrderActivity activity, Context context, boolean cancel)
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
                WXBean bean = JsonUtil.parseJson(activity, response.getResult(), WXBean.class);
                if (bean != null)
                {
                    PayReq req = new PayReq();
                    // The app id comes from the reply, so registration is done with it before each
                    // send rather than relying on an earlier registration.
                    activity.wxApi.registerApp(bean.getAppid());
                    req.appId = bean.getAppid();
                    req.partnerId = bean.getPartnerid();
                    req.prepayId = bean.getPrepayid();
                    req.nonceStr = bean.getNoncestr();
                    req.timeStamp = bean.getTimestamp();
                    // Every field is copied exactly as the server sent it, because the
                    // server-computed sign covers these values.
                    req.packageValue = bean.getPackageStr();
                    req.sign = bean.getSign();
                    Toast.makeText(activity, "正在调起微信支付....", Toast.LENGTH_SHORT).show();
                    LogUtil.info("ToDoorPayOrderActivity", bean.toString());
                    activity.wxApi.sendReq(req);
                    AppConfig.EMPTY_TOKEN = "";
                    // The page closes after 1000 ms whether or not the payment completes; nothing
                    // here waits for the result.
                    activity.handler.postDelayed(new FinishAfterPayRunnable(this), 1000);
                }
            }
            if ("2".equals(code))
            {
                ToastUtil.show(activity, response.getTips());
                LogUtil.info("ToDoorPayOrderActivity", response.getTips());
            }
        }
    }
}

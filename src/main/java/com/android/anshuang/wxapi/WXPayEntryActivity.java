/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the incoming intent to the WeChat
 * API, which calls back onResp with the outcome. onResp maps the error code to a status message.
 * Unless AppConfig.EMPTY_TOKEN equals "WXCardPay", a success or a cancel posts a one-second
 * delayed task that opens an order page. The activity then finishes and logs the message.
 */
package com.android.anshuang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI wxApi;
    /**
     * Created with the activity, so it posts to the thread that built it; it delays the order-page
     * tasks by 1000 ms.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare TextView serves as content, so a blank screen shows while the result is handled.
        TextView tv = new TextView(this.getApplicationContext());
        setContentView(tv);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling setIntent keeps getIntent in step with the newest result before it is
        // dispatched.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int result = baseResp.getType();

        String result1 = "";
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result1 = "支付成功";
                // The empty branch means no order page is opened in "WXCardPay" mode.
                if ("WXCardPay".equals(AppConfig.EMPTY_TOKEN)) {
                } else {
                    handler.postDelayed(new ShowOrderPageTask(this), 1000);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result1 = "支付取消";
                if ("WXCardPay".equals(AppConfig.EMPTY_TOKEN)) {
                } else {
                    handler.postDelayed(new ShowOrderPageDelayedTask(this), 1000);
                }
                break;
            // Denied and unknown results only log and close, with no page opened.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result1 = "支付被拒绝";
                break;
            default:
                result1 = "未知错误";
                break;
        }
        // The delayed tasks are not removed here, so they still run after this activity has
        // finished.
        this.finish();
        LogUtil.info(TAG, result1);
    }
}

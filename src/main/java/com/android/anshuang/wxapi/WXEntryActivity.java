/*
 * Receives WeChat share responses through the social SDK's WeChat callback activity. It maps the
 * error code to a short status message (sent, cancelled, denied or unknown), closes itself, logs
 * the message, and then passes the response on to the superclass handler.
 */
package com.android.anshuang.wxapi;

import com.android.anshuang.util.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 此类用于为微信分享做的中转
 */
public class WXEntryActivity extends WXCallbackActivity {
    private static final String TAG = "WXEntryActivity";

    @Override
    public void onResp(BaseResp resp) {
        {
            int result = resp.getType();
            String result1 = null;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result1 = "发送成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result1 = "发送取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result1 = "发送被拒绝";
                    break;
                default:
                    result1 = "未知错误";
                    break;
            }
            // finish() only schedules the close, so the log call and super.onResp below still run.
            this.finish();
            LogUtil.info(TAG, result1);
            super.onResp(resp);
        }
    }
}

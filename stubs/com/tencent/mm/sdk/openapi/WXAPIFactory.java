package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK (billing, not rebuilt). No WeChat app is asked and nothing is paid.
 * The callers never ask whether WeChat is installed; they build the PayReq and send it. sendReq
 * answers the way WeChat does, by starting the app's wxapi.WXPayEntryActivity with the answer,
 * which handleIntent then hands to onResp: user cancelled (-2), unless a test set another answer
 * with answerNextPayWith. handleIntent hands a share's answer (type 2, in the same extras) that the
 * WeChat app sends to WXEntryActivity to onResp too; the share itself is never sent.
 */
public class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    // the type of a share's answer (send a message to WeChat)
    private static final int SHARE_TYPE = 2;

    private static Integer nextPayAnswer;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    /** For tests only: the next payment answers with this errCode (0 = paid). */
    public static synchronized void answerNextPayWith(int errCode) {
        nextPayAnswer = errCode;
    }

    private static synchronized int takePayAnswer() {
        int answer = nextPayAnswer != null ? nextPayAnswer : BaseResp.ErrCode.ERR_USER_CANCEL;
        nextPayAnswer = null;
        return answer;
    }

    private static class Api implements IWXAPI {
        // The caller may still be constructing itself: the context is read only when sending.
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            String pkg = context.getPackageName();
            Intent answer = new Intent();
            answer.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            answer.putExtra(EXTRA_TYPE, req.getType());
            answer.putExtra(EXTRA_ERR_CODE, takePayAnswer());
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(answer);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            final int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
            if (type != PayReq.TYPE && type != SHARE_TYPE) {
                return false;
            }
            BaseResp resp = type == PayReq.TYPE ? new PayResp() : new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}

package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment task (billing, not rebuilt): nothing is paid. pay() answers
 * "user cancelled" (resultStatus 6001) unless a test set another status with answerNextPayWith.
 */
public class PayTask {

    private static final String CANCELLED = "6001";

    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay() answers with this resultStatus (9000 = paid). */
    public static synchronized void answerNextPayWith(String resultStatus) {
        nextStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : CANCELLED;
            nextStatus = null;
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}

package com.alipay.sdk.app;

import android.app.Activity;

/**
 * The Alipay payment task under its obfuscated name (see PayTask): a(orderInfo) is pay(orderInfo).
 */
public class i extends PayTask {

    public i(Activity activity) {
        super(activity);
    }

    public String a(String orderInfo) {
        return pay(orderInfo);
    }
}

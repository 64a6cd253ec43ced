package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push registrar: the device is never registered, so it has no token.
 */
public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}

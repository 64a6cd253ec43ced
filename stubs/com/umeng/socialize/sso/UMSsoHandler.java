package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for a Umeng share/sign-in platform handler: it adds nothing and authorizes nothing.
 */
public abstract class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

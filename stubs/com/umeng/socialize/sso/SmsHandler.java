package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng SMS share handler.
 */
public class SmsHandler extends UMSsoHandler {
}
